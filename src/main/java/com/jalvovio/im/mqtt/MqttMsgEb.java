/*
 * Pairs a topic with a raw message string in public, mutable fields.
 */
package com.jalvovio.im.mqtt;

public class MqttMsgEb {
    public String topic;
    public String msg;
    public MqttMsgEb(String topic,String msg){
        this.topic=topic;
        this.msg=msg;
    }
}
