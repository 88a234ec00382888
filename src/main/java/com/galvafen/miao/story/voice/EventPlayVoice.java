/*
 * Carries over EventBus a state code from the music service, together with the audio item it
 * concerns.
 */
package com.galvafen.miao.story.voice;

public class EventPlayVoice {
    private int type;
    private PlayWorkInfo workInfo;

    public EventPlayVoice(int type, PlayWorkInfo workInfo) {
        this.type = type;
        this.workInfo = workInfo;
    }

    public int getType() {
        return type;
    }
    public PlayWorkInfo getWorkInfo() {
        return workInfo;
    }
}
