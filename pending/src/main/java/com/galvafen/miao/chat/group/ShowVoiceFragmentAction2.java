/*
 * Has the same shape as ShowVoiceFragmentAction but calls
 * _lambda$createVoiceFragment$5$GroupChatFragmentController, so the two are not interchangeable
 * even though both take a Boolean.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class ShowVoiceFragmentAction2 implements OnNextAction<Boolean> {

    private final GroupChatFragmentController controller;

    ShowVoiceFragmentAction2(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Boolean show) {
        controller._lambda$createVoiceFragment$5$GroupChatFragmentController(show);
    }
}
