/*
 * Carries one parsed chat message through EventBus with a key that is either the raw topic or a
 * type constant.
 */
package com.jalvovio.im.group.eb;

import com.galvafen.mini.info.message.ChatMessageInfo;

public class MqttMsgEventbus {
    public  String topic;
    public ChatMessageInfo chatMessageInfo;

    public MqttMsgEventbus(String topic,ChatMessageInfo chatMessageInfo){
        this.topic=topic;
        this.chatMessageInfo=chatMessageInfo;
    }
}
