/*
 * Represents one entry in a bottom-sheet menu of friend and chat operations. It holds an integer
 * operation code and, through the BottomDialogAdapter.Item contract, turns that code into the
 * label the dialog shows. Callers build each item from one of the OPERATE_ constants and read
 * getOperate back in the click handler to decide which action to run.
 */
package com.galvafen.miao.chat;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;

public class MoreOperateItem implements BottomDialogAdapter.Item{
    /**
     * Set once in the constructor and never changed; getText and getOperate both read it.
     */
    private int operate;


    public static final int OPERATE_ADD = 0; // 添加好友
    public static final int OPERATE_COMPLAIN = 1; // 投诉
    public static final int OPERATE_DELETE = 2; // 删除
    public static final int OPERATE_BLACKLIST = 3; // 黑名单
    public static final int OPERATE_MODIFY_REMARK = 4; // 好友备注
    public static final int OPERATE_REMOVE_BLACKLIST = 5; // 移除黑名单
    public static final int OPERATE_OPEN_HOME = 6; // 打开主页
    public static final int OPERATE_NO_SHOW_ANONYMOUS = 7; // 不展示身份
    public static final int OPERATE_ANONYMOUS_FRIENDS_REVMOVE_BLACK = 8; // 神秘好友移除黑名单
    public static final int OPERATE_SHOW_ANONYMOUS = 9; // 展示身份
    /**
     * Shares the 删除 meaning with OPERATE_DELETE but gets its label from the operate_delete string
     * resource rather than friend_delete.
     */
    public static final int OPERATE_DELETE_ = 10; // 删除


    public MoreOperateItem(int operate) {
        this.operate = operate;
    }

    public int getOperate() {
        return operate;
    }

    @Override
    public String getText() {

        // The label is looked up through RWrapper on every call and is not cached, so it follows
        // the current resources.
        switch (operate) {
            case OPERATE_OPEN_HOME:
                return RWrapper.getString(R.string.look_user_home);
            case OPERATE_ADD:
                return RWrapper.getString(R.string.friend_add);
            case OPERATE_COMPLAIN:
                return RWrapper.getString(R.string.friend_complain);
            case OPERATE_DELETE:
                return RWrapper.getString(R.string.friend_delete);
            case OPERATE_DELETE_:
                return RWrapper.getString(R.string.operate_delete);
            case OPERATE_BLACKLIST:
                return RWrapper.getString(R.string.friend_blacklist);
            case OPERATE_MODIFY_REMARK:
                return RWrapper.getString(R.string.friend_remark);
            case OPERATE_REMOVE_BLACKLIST:
                return RWrapper.getString(R.string.friend_remove_blacklist);
            case OPERATE_NO_SHOW_ANONYMOUS:
                return RWrapper.getString(R.string.no_show_anonymous_friends);
            case  OPERATE_SHOW_ANONYMOUS:
                return RWrapper.getString(R.string.show_anonymous_friends);
            case OPERATE_ANONYMOUS_FRIENDS_REVMOVE_BLACK:
                return RWrapper.getString(R.string.remove_black_anonymous);
                // A code outside 0–10 gives an empty label rather than an exception.
                default:
                    return "";

        }

    }
}
