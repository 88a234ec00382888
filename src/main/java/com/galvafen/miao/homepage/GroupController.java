/*
 * Runs group chat actions against the server and mirrors each confirmed result into the local
 * database and the event bus. Each public method builds a request keyed by the group id and sends
 * it through Api.load, and only a response that passes BaseResponse.checkStatus leads to local
 * changes. The private helpers do their database work inside AsyncDBUtils.execute and post events
 * from executeSuccess, so listeners hear of a change only after the rows are written. The group id
 * also serves as the session id for both conversations and chat messages.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.message.UpdateFriendRemark;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.GroupConversationDelete;
import com.galvafen.mini.api.business.message.GroupNoticeSwitchUpdate;
import com.galvafen.mini.api.business.message.QuitGroup;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.conversation.EventCleanChatMessage;
import com.galvafen.mini.event.conversation.EventDeleteConversationBySessionId;
import com.galvafen.mini.event.conversation.EventUpdateConversationBySessionId;
import com.galvafen.mini.event.group.EventGroupChatMessageClose;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊操作：退出群聊、消息免打扰、清空聊天记录
 */
public class GroupController {

    /**
     * Leaving a group. The statistics event is logged before the request is sent, so it counts
     * attempts rather than successes; on failure the server message is shown as a toast and
     * nothing local changes.
     */
    public static void quitGroup(Activity activity, Long groupId) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_quit");

        QuitGroup.Request request = new QuitGroup.Request();
        request.groupId = groupId;

        Api.load(activity,
                Api.api(IMessageApi.class, request).quitGroup(request),
                response -> {
                    // A status that does not pass the check leaves the conversation and its
                    // messages in place.
                    if (BaseResponse.checkStatus(response)) {
                        deleteConversationAndChatMessage(groupId);
                    }
                },
                (status, message) -> ToastWrapper.showToast(message)
        );
    }

    /**
     * Both deletes run inside one execute call: first the conversation row, then every message
     * stored under the same session id.
     */
    private static void deleteConversationAndChatMessage(@NonNull Long groupId) {
        //同时删除会话和聊天记录
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationDBUtils.deleteConversationBySessionId(groupId);
                HappyMessageDBUtils.deleteChatMessageBySessionId(groupId);
                return true;
            }

            @Override
            public void executeSuccess(Boolean success) {
                // The delete event is posted before EventGroupChatMessageClose, so conversation
                // listeners drop the row before the close event arrives.
                EventBus.getDefault().post(new EventDeleteConversationBySessionId(groupId));
                EventBus.getDefault().post(new EventGroupChatMessageClose(groupId));
            }
        });
    }

    /**
     * Sends the new notice switch value for a group. The type is passed through unchanged and also
     * logged as a string, so type 1 is recorded as "type" = "1".
     */
    public static void noticeSwitchUpdate(Activity activity, int type, Long groupId) {

        GroupNoticeSwitchUpdate.Request request = new GroupNoticeSwitchUpdate.Request();
        request.groupId = groupId;
        request.type = type;

        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_notice_switch", map);

        Api.load(activity,
                Api.api(IMessageApi.class, request).noticeSwitchUpdate(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        // Only the second and fourth arguments of UpdateFriendRemark are filled,
                        // with the group id and the new type; the other two are null.
                        EventBus.getDefault().post(new UpdateFriendRemark(null, groupId, null, type));
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_disturbing_msg));
                    }
                },
                (status, message) -> ToastWrapper.showToast(message));
    }

    /**
     * Clears the group's chat history. The request needs the id of the newest local message as
     * lastMessageId, so if queryLatestMessage returns null or a message with no id, nothing is
     * sent and the call has no effect.
     */
    public static void deleteGroupWindow(Activity activity, Long groupId) {
        ChatMessageInfo chatMessageInfo = HappyMessageDBUtils.queryLatestMessage(groupId, null);

        if (chatMessageInfo != null && chatMessageInfo.getMsgId() != null) {
            GroupConversationDelete.Request request = new GroupConversationDelete.Request();
            request.groupId = groupId;
            request.lastMessageId = chatMessageInfo.getMsgId();

            // This Api.load overload takes extra callbacks that are empty here. Only the success
            // branch acts, and failures show nothing, unlike quitGroup.
            Api.load(activity,
                    Api.api(IMessageApi.class, request).groupConversationDelete(request),
                    null,
                    response -> {
                    },
                    response -> {
                        if (BaseResponse.checkStatus(response)) {
                            deleteChatMessage(groupId);
                        }
                    },
                    (status, message) -> {
                    }
            );
        }
    }

    /**
     * Unlike deleteConversationAndChatMessage, this keeps the conversation. It deletes the
     * messages through deleteChatMessageBySessionIdUpdateOperate and sets the stored
     * conversation's content to an empty string.
     */
    private static void deleteChatMessage(@NonNull Long groupId) {
        //同时删除聊天记录，更新会话
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                HappyMessageDBUtils.deleteChatMessageBySessionIdUpdateOperate(groupId);

                ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                // When no conversation is stored for the group, only the messages are deleted.
                if (conversationInfo != null) {
                    conversationInfo.setContent("");
                    ConversationDBUtils.updateConversation(conversationInfo);
                }

                return true;
            }

            @Override
            public void executeSuccess(Boolean success) {
                // Both events and the toast come after the database work has finished, so
                // listeners that reload the session read the cleared state.
                EventBus.getDefault().post(new EventCleanChatMessage(groupId));
                EventBus.getDefault().post(new EventUpdateConversationBySessionId(groupId));

                ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_clean_message_text));
            }
        });
    }

}
