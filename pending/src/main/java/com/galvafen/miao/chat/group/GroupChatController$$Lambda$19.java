/*
 * Success callback for fetching group info from the server. It hands the result to the
 * controller's handler as a BaseResponse.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.BaseResponse;

final class GroupChatController$$Lambda$19 implements OnNextAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$19(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the companion implementation instead of the controller.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any BaseResponse subtype passes the cast, and other types throw ClassCastException.
        this.controller._lambda$getGroupInfoByServer$19$GroupChatController((BaseResponse) value);
    }
}
