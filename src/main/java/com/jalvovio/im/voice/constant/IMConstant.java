/*
 * Holds the shared keys and ids for the voice call code: push message types, permission request
 * tags, intent and preference keys, notification ids, and a preference key for a vendor-specific
 * notification flag.
 */
package com.jalvovio.im.voice.constant;

public class IMConstant {
    /**
     * 推送相关
     */
    public static String IM_PUSH_RTAC_LINK = "rtacLink";
    public static String IM_PUSH_RTAC_CANCEL = "rtacCancel";
    public static String IM_PUSH_RTAC_REJECT = "rtacReject";
    public static String IM_PUSH_RTAC_RELEASE = "rtacRelease";
    /**
     * 权限相关
     */
    public static final int INTENT_TAG_GET_PERMISSION_NO = -1;
    public static final int INTENT_TAG_GET_PERMISSION_FLOAT = 0;
    public static final int INTENT_TAG_GET_PERMISSION_NOTIFY = 1;
    public static final int INTENT_TAG_GET_PERMISSION_AUDIO = 2;
    /**
     * Despite its text, this one extra carries any of the four tags above, not only the float tag.
     */
    public static final String INTENT_TAG_GET_PERMISSION_KEY = "INTENT_TAG_GET_FLOAT_PERMISSION";

    /**
     * 页面传值
     */
    public static final String KEY_AGORA_APPID = "AgoraAppId";
    public static final String INTENT_KEY_NICKNAME = "INTENT_KEY_NICKNAME";
    public static final String KEY_CHAT_USER_ID_CALL = "KeyChatUserIdCall";
    /**
     * IMVoiceActivity passes this key as both arguments of PreWrapper.putLong.
     */
    public static final String LAST_TIME_VOICE_CALLED_ID = "LAST_TIME_VOICE_CALLED_ID";
    public static String KEY_CHAT_USER_ID_CALLED = "KeyChatUserIdCalled";
    public static String IS_CALLED = "is_called";

    /**
     * 状态栏notify id
     */
    public static final int IM_NOTIFY_ID_STARTING_CALL = 1;
    public static final int IM_NOTIFY_ID_STARTING_GET_FLOAT_PERMISSION = 2;
    public static final int IM_NOTIFY_ID_VOICE_CHAT = 3;
    /**
     * VIVO兼容处理
     */
    public static final String VIVO_PHONE_IS_GET_NOTIFY_PERMISSION = "VIVO_PHONE_IS_GET_NOTIFY_PERMISSION";

}
