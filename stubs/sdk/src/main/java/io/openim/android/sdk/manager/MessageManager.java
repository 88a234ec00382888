/*
 * Stand-in of the OpenIM SDK (not served by any registry): messages. Messages are made here and
 * sent to the stand-in backend, which keeps them, numbers them and pushes them to the receivers.
 */
package io.openim.android.sdk.manager;

import com.google.gson.JsonObject;
import io.openim.android.sdk.Link;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.FaceElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.PictureInfo;
import io.openim.android.sdk.models.SoundElem;
import io.openim.android.sdk.models.TextElem;
import java.util.List;
import java.util.UUID;

public class MessageManager {
    /** Content types of the messages made here. */
    static final int TEXT = 101, PICTURE = 102, SOUND = 103, FACE = 115;
    /** Message status: sending, sent, failed. */
    static final int SENDING = 1, SENT = 2, FAILED = 3;

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        Link.get().msgListener = listener;
    }

    private static Message create(int contentType) {
        Message m = new Message();
        m.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        m.setContentType(contentType);
        m.setCreateTime(System.currentTimeMillis());
        m.setSendID(io.openim.android.sdk.OpenIMClient.getInstance().getLoginUserID());
        m.setStatus(SENDING);
        return m;
    }

    public Message createTextMessage(String text) {
        Message m = create(TEXT);
        TextElem e = new TextElem();
        e.setContent(text);
        m.setTextElem(e);
        return m;
    }

    public Message createImageMessageByURL(PictureInfo source, PictureInfo big, PictureInfo snapshot) {
        Message m = create(PICTURE);
        PictureElem e = new PictureElem();
        e.setSourcePicture(source);
        e.setBigPicture(big);
        e.setSnapshotPicture(snapshot);
        m.setPictureElem(e);
        return m;
    }

    public Message createSoundMessageByURL(SoundElem sound) {
        Message m = create(SOUND);
        m.setSoundElem(sound);
        return m;
    }

    public Message createFaceMessage(int index, String data) {
        Message m = create(FACE);
        FaceElem e = new FaceElem();
        e.setIndex(index);
        e.setData(data);
        m.setFaceElem(e);
        return m;
    }

    /** Sends to a user (recvUid) or a group (groupID); on success msg carries the server's fields. */
    public void sendMessageNotOss(OnMsgSendCallback callback, Message msg, String recvUid, String groupID, OfflinePushInfo info) {
        JsonObject body = new JsonObject();
        body.addProperty("recvID", recvUid);
        body.addProperty("groupID", groupID);
        body.add("message", Link.get().gson.toJsonTree(msg));
        Link.get().call("send", body, Message.class, new OnBase<Message>() {
            @Override
            public void onError(int code, String error) {
                msg.setStatus(FAILED);
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(Message sent) {
                msg.setServerMsgID(sent.getServerMsgID());
                msg.setSeq(sent.getSeq());
                msg.setSendTime(sent.getSendTime());
                msg.setSessionType(sent.getSessionType());
                msg.setRecvID(sent.getRecvID());
                msg.setGroupID(sent.getGroupID());
                msg.setSenderNickname(sent.getSenderNickname());
                msg.setSenderFaceUrl(sent.getSenderFaceUrl());
                msg.setStatus(SENT);
                callback.onSuccess(msg);
            }
        });
    }

    /** Up to count messages before startMsg (the newest when null), oldest first. */
    public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> base, String conversationID, Message startMsg, int count) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        body.addProperty("startClientMsgID", startMsg == null ? null : startMsg.getClientMsgID());
        body.addProperty("count", count);
        Link.get().call("history", body, AdvancedMessage.class, base);
    }

    public void markConversationMessageAsRead(String conversationID, OnBase<String> base) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        Link.get().call("read", body, null, base);
    }

    public void markMessagesAsReadByMsgID(String conversationID, List<String> clientMsgIDs, OnBase<String> base) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        body.add("clientMsgIDs", Link.get().gson.toJsonTree(clientMsgIDs));
        Link.get().call("read", body, null, base);
    }

    /** A message kept only on this device (one that failed to send): there is nothing stored to delete. */
    public void deleteMessageFromLocalStorage(OnBase<String> base, String conversationID, String clientMsgID) {
        Link.get().main(() -> base.onSuccess(""));
    }
}
