/*
 * Stand-in of the OpenIM SDK (not served by any registry): conversations, as the stand-in backend
 * computes them from the messages and groups it keeps (unread counts, receive option, deletion).
 */
package io.openim.android.sdk.manager;

import com.google.gson.JsonObject;
import io.openim.android.sdk.Link;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import java.util.List;

public class ConversationManager {
    public void setOnConversationListener(OnConversationListener listener) {
        Link.get().conversationListener = listener;
    }

    public void getAllConversationList(OnBase<List<ConversationInfo>> base) {
        Link.get().call("conversations", new JsonObject(), Link.listOf(ConversationInfo.class), base);
    }

    /** sessionType 1: sourceID is the other user's id; 3: it is the group's id. */
    public void getOneConversation(OnBase<ConversationInfo> base, String sourceID, int sessionType) {
        JsonObject body = new JsonObject();
        body.addProperty("sourceID", sourceID);
        body.addProperty("sessionType", sessionType);
        Link.get().call("conversation", body, ConversationInfo.class, base);
    }

    /** opt 0: receive normally; 2: receive without notifying. */
    public void setConversationRecvMessageOpt(OnBase<String> base, String conversationID, long opt) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        body.addProperty("opt", opt);
        Link.get().call("recv_opt", body, null, base);
    }

    public void deleteConversationAndDeleteAllMsg(OnBase<String> base, String conversationID) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        Link.get().call("delete_conversation", body, null, base);
    }
}
