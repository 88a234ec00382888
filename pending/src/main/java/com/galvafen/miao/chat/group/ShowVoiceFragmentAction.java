/*
 * Relays a Boolean from the voice fragment setup to
 * _lambda$createVoiceFragment$4$GroupChatFragmentController on the controller held since
 * construction. The flag is passed on unchanged, with no checks here.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ShowVoiceFragmentAction implements OnNextAction<Boolean> {

    private final GroupChatFragmentController controller;

    ShowVoiceFragmentAction(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Boolean show) {
        controller._lambda$createVoiceFragment$4$GroupChatFragmentController(show);
    }
}
