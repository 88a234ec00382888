/*
 * EventBus event that passes a token string unchanged to its subscribers.
 */
package com.jalvovio.im.voice.eventbus;

public class IMVoiceGetTokenSuccessEb {

    public String token;

    public IMVoiceGetTokenSuccessEb(String token) {
        this.token = token;
    }
}
