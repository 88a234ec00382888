/*
 * EventBus event that passes a call time to subscribers as ready-made text.
 */
package com.jalvovio.im.voice.eventbus;

public class IMVoiceUpdateCallTimeEb {

    public String time;

    public IMVoiceUpdateCallTimeEb(String time) {
        this.time = time;
    }
}
