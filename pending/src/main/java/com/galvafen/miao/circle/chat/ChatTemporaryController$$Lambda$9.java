/*
 * Adapts a three-value OnNextAction3 callback: each call casts its values to Long, String and
 * Integer and passes them in that order to _lambda$createVoiceFragment$10$ChatTemporaryController
 * on the captured controller.
 */
package com.galvafen.miao.circle.chat;

import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnNextAction3$$CC;

final class ChatTemporaryController$$Lambda$9 implements OnNextAction3 {
    private final ChatTemporaryController controller;

    ChatTemporaryController$$Lambda$9(ChatTemporaryController chatTemporaryController) {
        this.controller = chatTemporaryController;
    }

    @Override
    public void onNext() {
        OnNextAction3$$CC.onNext(this);
    }

    @Override
    public void onNext(Object first, Object second, Object third) {
        this.controller._lambda$createVoiceFragment$10$ChatTemporaryController((Long) first, (String) second, (Integer) third);
    }
}
