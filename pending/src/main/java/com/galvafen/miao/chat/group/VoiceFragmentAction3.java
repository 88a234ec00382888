/*
 * Passes a Long time, a String uri and an Integer seek from the voice fragment to the controller's
 * instance handler in that same order. The boxed values arrive unchecked, so null handling rests
 * with the handler.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class VoiceFragmentAction3 implements OnNextAction3<Long, String, Integer> {

    private final GroupChatFragmentController controller;

    VoiceFragmentAction3(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Long time, String uri, Integer seek) {
        controller._lambda$createVoiceFragment$3$GroupChatFragmentController(time,uri,seek);
    }
}
