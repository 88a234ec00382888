/*
 * Looks up a display name for a user by loading all stored conversations through AsyncDBUtils and
 * scanning them in executeSuccess. The first conversation whose sender id equals userId supplies
 * the name, and the callback fires once; with no match it never fires.
 */
package com.jalvovio.im.voice.util;

import android.text.TextUtils;

import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;

import java.util.List;

public class GetUserNameUtil {
    public interface GetUserNameCallBack {
        void getUserName(String name);
    }

    public static void getUserName(Long userId, GetUserNameCallBack getUserNameCallBack) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ConversationInfo>>() {

            @Override
            public List<ConversationInfo> execute() {
                return ConversationDBUtils.loadConversations();
            }

            @Override
            public void executeSuccess(List<ConversationInfo> result) {
                for (int i = 0; i < result.size(); i++) {
                    // userId must be non-null, since equals is called on it.
                    if (userId.equals(result.get(i).getFromUserId())) {
                        ConversationInfo conversationInfo = result.get(i);
                        String name = conversationInfo.getFromUserNickName();
                        String remark = conversationInfo.getRemark();
                        // A non-empty remark wins over the nickname; an empty or null remark
                        // leaves the nickname, even when that is null.
                        if (!TextUtils.isEmpty(remark)) {
                            name = remark;
                        }
                        getUserNameCallBack.getUserName(name);
                        break;
                    }
                }
            }
        });
    }
}
