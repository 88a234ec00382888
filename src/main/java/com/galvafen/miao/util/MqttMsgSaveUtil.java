/*
 * Singleton that stores one incoming friend chat message. It sets the session id of the sender's
 * conversation from the current list and resets the work and lock flags to 0. It then hands the
 * message to MediaPlayHelper for voice download and saves it to the message database.
 */
package com.galvafen.miao.util;

import android.content.Context;

import com.galvafen.miao.chat.MediaPlayHelper;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.util.HappyMessageDBUtils;

import java.util.ArrayList;
import java.util.List;

public class MqttMsgSaveUtil {

    private static volatile MqttMsgSaveUtil instance = null;

    public static MqttMsgSaveUtil getInstance() {
        if (instance == null) {
            synchronized (MqttMsgSaveUtil.class) {
                if (instance == null) {
                    instance = new MqttMsgSaveUtil() {
                    };
                }
            }
        }
        return instance;
    }

    public void chatFriends(ChatMessageInfo chatMessageInfo, List<ConversationInfo> conversationInfos, Context context) {
        List<ChatMessageInfo> chatMessageInfos = new ArrayList<>();
        // A sender with no matching conversation gets session id 0.
        chatMessageInfo.setSessionId(GetChatListOnlySessionIdUtil.getSessionId(conversationInfos, chatMessageInfo.getFromUserId()));
        chatMessageInfo.setWorkFlag(0);
        chatMessageInfo.setUserLock(0);
        chatMessageInfos.add(chatMessageInfo);
        // The message goes into a one-element list because both the voice download and the
        // database save take lists.
        MediaPlayHelper.downLoadVoice(context, chatMessageInfos);
        //存储数据库
        HappyMessageDBUtils.saveChatMessageInfos(chatMessageInfos);

    }
}
