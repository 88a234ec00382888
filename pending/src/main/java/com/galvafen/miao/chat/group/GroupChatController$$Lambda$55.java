/*
 * Two-argument callback from the group time dialog. It passes a View and a VoteItemList, in that
 * order, to the controller's handler.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction2$$CC;
import com.galvafen.mini.info.message.VoteItemList;

final class GroupChatController$$Lambda$55 implements OnNextAction2 {
    private final GroupChatController controller;

    GroupChatController$$Lambda$55(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the interface's companion implementation, not to the
        // controller.
        OnNextAction2$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second) {
        // The first argument must be a View and the second a VoteItemList, otherwise the casts
        // throw ClassCastException.
        this.controller._lambda$showGroupTimeDialog$57$GroupChatController((View) first, (VoteItemList) second);
    }
}
