/*
 * Wraps one EventSubscribeNotification behind a getter and setter; it stays null until the setter
 * is called.
 */
package com.galvafen.mini.event.common;

public class MqttVoiceChat {

    private EventSubscribeNotification genericNotify;

    public EventSubscribeNotification getGenericNotify() {
        return genericNotify;
    }

    public void setGenericNotify(EventSubscribeNotification genericNotify) {
        this.genericNotify = genericNotify;
    }
}
