/*
 * Forwards a View and a VoteItemList from the group time dialog to an instance handler on the
 * controller. It keeps the source view first and the item second, in the order the OnNextAction2
 * type parameters declare.
 */
package com.galvafen.miao.chat.group;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction2$$CC;
import com.galvafen.mini.info.message.VoteItemList;

final class ShowGroupTimeDialogAction3 implements OnNextAction2<View, VoteItemList> {

    private final GroupChatFragmentController controller;

    ShowGroupTimeDialogAction3(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction2$$CC.onNext(this);
    }

    @Override
    public void onNext(View source, VoteItemList item) {
        controller._lambda$showGroupTimeDialog$55$GroupChatFragmentController(source,item);
    }
}
