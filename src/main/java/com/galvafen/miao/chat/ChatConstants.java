/*
 * Integer view-type codes for chat message rows, mostly paired into send and receive variants per
 * kind of content, plus time, tip, apply and empty rows.
 */
package com.galvafen.miao.chat;

/**
 * The codes fall into two disjoint ranges: 1 to 26 in steps of one, and 0x65 to 0x6a, which is 101
 * to 106; for example, TYPE_SEND_CARD is 0x69, which is 105. Every value is distinct, so any new
 * code must avoid both ranges to stay unique.
 */
public final class ChatConstants {

    /**
     * 屏幕信息
     */
    public static final int TYPE_SCRENN = 0x65;

    /**
     * 分享故事
     */
    public static final int TYPE_SEND_STORY_SHARE = 0x66;

    /**
     * 接收故事
     */
    public static final int TYPE_RECEIVER_STORY_SHARE = 0x67;

    /**
     * 空
     */
    public static final int TYPE_EMPTY = 0x68;

    /**
     * 发送名片
     */
    public static final int TYPE_SEND_CARD = 0x69;

    /**
     * 收到名片
     */
    public static final int TYPE_RECEIVER_CARD = 0x6a;
    /**
     * 接收到方的文本消息
     */
    public static final int TYPE_RECEIVE_TEXT = 0x1;
    /**
     * 发送方的文本消息
     */
    public static final int TYPE_SEND_TEXT = 0x2;
    /**
     * 时间
     */
    public static final int TYPE_TIME = 0x3;
    /**
     * 作品
     */
    public static final int TYPE_WORK = 0x4;
    /**
     * 接收图片消息
     */
    public static final int TYPE_RECEIVE_IMG = 0x5;
    /**
     * 发送图片
     */
    public static final int TYPE_SEND_IMG = 0x6;
    /**
     * 接收到瓶子
     */
    public static final int TYPE_RECEIVE_BOTTLE = 0x7;
    /**
     * 发送瓶子
     */
    public static final int TYPE_SEND_BOTTLE = 0x8;
    /**
     * 发送音频消息
     */
    public static final int TYPE_SEND_VOICE = 0x9;
    /**
     * 接收到的音频消息
     */
    public static final int TYPE_RECEIVE_VOICE = 10;
    /**
     * 系统消息文本
     */
    public static final int TYPE_TIPS_MESSAGE = 11;
    /**
     * 系统消息 添加为好友
     */
    public static final int TYPE_TIPS_ADD_FRIEND_MESSAGE = 12;
    /**
     * 系统申请
     */
    public static final int TYPE_APPLY_MESSAGE = 13;
    /**
     * 系统消息 被请出群聊或主动退出
     */
    public static final int TYPE_TIPS_MESSAGE_ADD_EXIT_GROUP = 14;
    /**
     * 接收推荐的作品
     */
    public static final int TYPE_RECEIVE_SYSTEM_WORK_INFO = 15;
    /**
     * 发送推荐的作品
     */
    public static final int TYPE_SEND_SYSTEM_WORK_INFO = 16;
    /**
     * 发送撤回消息
     */
    public static final int TYPE_TIPS_SEND_MESSAGE_RECALL = 17;
    /**
     * 接受撤回消息
     */
    public static final int TYPE_TIPS_RECEIVE_MESSAGE_RECALL = 18;
    /**
     * 发送表情
     */
    public static final int TYPE_SEND_EMOTICONS = 19;
    /**
     * 接收表情
     */
    public static final int TYPE_RECEIVE_EMOTICONS = 20;
    /**
     * 未知消息
     */
    public static final int TYPE_RECEIVE_UNKNOWN = 21;
    /**
     * 未知消息
     */
    public static final int TYPE_SEND_UNKNOWN = 22;
    /**
     * 接收打卡消息
     */
    public static final int TYPE_RECEIVE_CLOCK_IN = 23;
    /**
     * 发送打卡消息
     */
    public static final int TYPE_SEND_CLOCK_IN = 24;

    /**
     * 发送语音通话消息
     */
    public static final int TYPE_SEND_VOICE_CHAT = 25;

    /**
     * 接收语音通话消息
     */
    public static final int TYPE_RECEIVE_VOICE_CHAT = 26;

}
