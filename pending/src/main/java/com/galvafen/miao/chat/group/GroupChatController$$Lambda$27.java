/*
 * Success callback for syncing group messages from the server. It casts the result to
 * MessageUser.Response and passes it to the controller's sync handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.message.MessageUser;

final class GroupChatController$$Lambda$27 implements OnNextAction {
    private final GroupChatController controller;

    GroupChatController$$Lambda$27(GroupChatController groupChatController) {
        this.controller = groupChatController;
    }

    @Override
    public void onNext() {
        // The no-argument form goes to the companion implementation.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object value) {
        // Any type other than MessageUser.Response throws ClassCastException, and null passes
        // through.
        this.controller._lambda$syncServerGroupMessage$29$GroupChatController((MessageUser.Response) value);
    }
}
