/*
 * Topic fragments that MqttManager looks for by substring in each arriving topic, plus the c2c and
 * gm tags it puts on unread-count events.
 */
package com.jalvovio.im.mqtt;

public class MqttMsgType {
    public static final String TYPE_C2C = "c2c";
    public static final String TYPE_GM = "gm";

    /**
     * "m/s/" is part of both the send and recall fragments, so it selects the chat branch and the
     * longer fragments pick the type.
     */
    public static final String CHAT_MSG_TYPE="m/s/";
    public static final String CHAT_MSG_TYPE_SEND="m/s/send/";
    public static final String CHAT_MSG_TYPE_RECALL="m/s/recall/";

    public static final String CHAT_MSG_TYPE_READED_REPORT="n/ss/read/";

    public static final String CHAT_AUDIO_TYPE="n/s/audio/";//语音通话使用

    public static final String CHAT_SEND_MESSAGE="n/s/read/";
    public static final String CHAT_WRITING_SEND="n/ss/write/";//正在输入
    public static final String CHAT_WRITING_RECEIVER="n/ss/session/";//正在输入

    public static final String GROUP_MSG_TYPE = "m/g/";
    /**
     * Checked only inside the "m/g/" branch, where it switches the posted key to a recall.
     */
    public static final String GROUP_MSG_TYPE_RECALL = "recall";  //撤回消息

    public static final String GROUP_NOTIFY_TYPE_DISMISS = "dismiss";//群解散

    public static final String GROUP_NOTIFY_TYPE_HIDE_PLUS="n/g/delete";//隐藏加号

    public static final String GROUP_SEND_MESSAGE="n/g/read/";

    /**
     * Also contains "m/g/", so a sign-in topic runs both group branches.
     */
    public static final String GROUP_ONE_PLUS_NOTIFY = "m/g/sign"; //签到
}
