package com.jalvovio.im.voice.eventbus;

/**
 * 用户加入频道，开始通话
 */
public class IMVoiceUserJoined {
}
