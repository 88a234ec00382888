package com.galvafen.miao.chat;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.EditText;

import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.mini.user.UserInfoManager;
import com.jalvovio.im.mqtt.MqttManager;
import com.jalvovio.im.mqtt.MqttMsgType;
import com.jalvovio.im.mqtt.MqttSend;

/**
 * 输入状态：输入框有文字变化时告诉对方"正在输入"（每 2 秒至多一次），topic 为 n/ss/write/对方 id，
 * uid 为自己的 id
 */
public class ChatWritingStatusListener {
    private static final long INTERVAL = 2000;

    public static void statusListener(EditText editText, Long toUserId) {
        final long[] last = {0};
        ViewTextChangedListenerUtil.textChangedListener(editText, s -> {
            long now = SystemClock.elapsedRealtime();
            if (toUserId == null || toUserId <= 0 || TextUtils.isEmpty(s) || now - last[0] < INTERVAL) {
                return;
            }
            last[0] = now;
            MqttSend send = new MqttSend();
            send.setUid(UserInfoManager.getInstance().userId());
            MqttManager.getInstance().sendMsg(send, MqttMsgType.CHAT_WRITING_SEND + toUserId);
        });
    }
}
