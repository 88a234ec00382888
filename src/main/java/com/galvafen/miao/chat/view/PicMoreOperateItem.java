/*
 * A bottom-dialog row for an image's extra actions: add to collection, remove from collection, or
 * save to the phone. The integer given to the constructor picks the label shown and can be read
 * back with getOperate to decide what to do.
 */
package com.galvafen.miao.chat.view;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;

public class PicMoreOperateItem implements BottomDialogAdapter.Item {
    private int operate;
    /**
     * These three values are the only ones getText maps to a label.
     */
    public static final int OPERATE_COLLECTION = 0;
    public static final int OPERATE_COLLECTION_CANCEL = 1;
    public static final int OPERATE_SAVE_TO_PHONE = 2;

    public PicMoreOperateItem(int operate) {
        this.operate = operate;
    }

    public int getOperate() {
        return operate;
    }

    @Override
    public String getText() {
        // Any other operate value leaves this empty string, so the row shows no text.
        String text = "";
        switch (operate) {
            case OPERATE_COLLECTION:
                text = RWrapper.getString(R.string.collection_add);
                break;
            case OPERATE_COLLECTION_CANCEL:
                text = RWrapper.getString(R.string.collection_cancel);
                break;
            case OPERATE_SAVE_TO_PHONE:
                text = RWrapper.getString(R.string.collection_save_to_phone);
        }
        return text;
    }
}
