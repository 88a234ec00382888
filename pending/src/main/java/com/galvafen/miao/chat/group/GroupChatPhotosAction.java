/*
 * Adapts the OnNextAction callback to the group chat controller: each onNext(data) casts the data
 * to a List and passes it to the controller.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

import java.util.List;

final class GroupChatPhotosAction implements OnNextAction {
    private final GroupChatController controller;

    GroupChatPhotosAction(GroupChatController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        // Delegates to OnNextAction$$CC.onNext with this action; the controller is not called on
        // this path.
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object data) {
        // A non-List argument throws ClassCastException before the controller is reached.
        controller._lambda$createPhotosFragment$5$GroupChatController((List) data);
    }
}
