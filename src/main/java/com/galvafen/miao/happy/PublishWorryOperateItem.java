/*
 * Bottom-dialog entry for a publish mode whose stored code picks the label: 1 gives the anonymous
 * name, 2 the non-anonymous text, and any other code an empty string.
 */
package com.galvafen.miao.happy;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;

public class PublishWorryOperateItem implements BottomDialogAdapter.Item {

    /**
     * Same values that PublishWorryActivity stores in pushType.
     */
    public static final int OPERATE_PUSH_TYPE_ANONYMOUS = 1;
    public static final int OPERATE_PUSH_TYPE_NON_ANONYMOUS = 2;

    private int operate;

    public PublishWorryOperateItem(int operate) {
        this.operate = operate;
    }

    public int getOperate() {
        return operate;
    }

    @Override
    public String getText() {
        String text = "";
        switch (operate) {
            case OPERATE_PUSH_TYPE_ANONYMOUS:
                text = RWrapper.getString(R.string.anonymous_from_user_name);
                break;
            case OPERATE_PUSH_TYPE_NON_ANONYMOUS:
                text = RWrapper.getString(R.string.publish_non_anonymous_text);
                break;
        }
        return text;
    }
}
