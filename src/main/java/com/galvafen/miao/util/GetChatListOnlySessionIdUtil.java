/*
 * Returns the session id of the first conversation whose sender equals fromUserId, or 0 when none
 * matches or the list is empty; the list must not be null.
 */
package com.galvafen.miao.util;

import com.galvafen.mini.info.message.ConversationInfo;

import java.util.List;

public class GetChatListOnlySessionIdUtil {


    public static Long getSessionId(List<ConversationInfo>conversationInfos, Long fromUserId) {
        Long sessionId = 0L;
        for (int i = 0; i < conversationInfos.size(); i++) {
            if (conversationInfos.get(i).getFromUserId().equals(fromUserId)) {
                sessionId = conversationInfos.get(i).getSessionId();
                break;
            }
        }
        return sessionId;
    }

}
