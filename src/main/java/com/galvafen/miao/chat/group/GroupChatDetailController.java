/*
 * Backs the group chat detail screen: getGroupInfoByServer fetches the group from the message API,
 * caches it in groupInfo and hands it to the activity, and the other methods act on that group.
 * Each action sends a request through Api.load and, on a successful status, updates the local
 * conversation, message or show-type tables and posts EventBus events so other screens refresh.
 * Database work runs through AsyncDBUtils, where execute does the work and executeSuccess then
 * reports the result. The navigation helpers do nothing until groupInfo is loaded, while isMaster
 * and the disableTalk success handler read groupInfo directly, so the server load has to finish
 * first.
 */
package com.galvafen.miao.chat.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.happy.BottleDetailActivity;
import com.galvafen.miao.homepage.message.UpdateFriendRemark;
import com.galvafen.miao.me.SystemWorkDetailActivity;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.UpdateGroupInfo;
import com.galvafen.mini.api.business.message.ChatType;
import com.galvafen.mini.api.business.message.GroupConversationDelete;
import com.galvafen.mini.api.business.message.GroupNoticeSwitchUpdate;
import com.galvafen.mini.api.business.message.GroupShowTypeUpdate;
import com.galvafen.mini.api.business.message.QuitGroup;
import com.galvafen.mini.api.business.message.TalkZIndex;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.conversation.EventCleanChatMessage;
import com.galvafen.mini.event.conversation.EventDeleteConversationBySessionId;
import com.galvafen.mini.event.conversation.EventUpdateConversationBySessionId;
import com.galvafen.mini.event.group.EventGroupChatMessageClose;
import com.galvafen.mini.event.group.EventGroupChatType;
import com.galvafen.mini.event.group.EventGroupUpdate;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.message.GroupInfo;
import com.galvafen.mini.info.message.GroupShowTypeInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.GroupShowTypeDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class GroupChatDetailController {

    /**
     * Owning screen, used as the Api.load context, as the target for showDate and
     * showClockInChecked, and finished after quitting.
     */
    private GroupChatDetailActivity activity;
    /**
     * Null until getGroupInfoByServer gets a response with content; the null-guarded methods do
     * nothing before that.
     */
    private GroupInfo groupInfo;
    private Long groupId;
    private Long userId;

    private Map<Long, String> nickNameMap = new HashMap<>();

    public GroupChatDetailController(GroupChatDetailActivity activity, Long groupId) {
        this.activity = activity;
        this.groupId = groupId;
        // Read once here, so isMaster compares against the user who was current when the screen
        // opened.
        userId = UserInfoManager.getInstance().userId();
    }

    /**
     * Loads the group from the server, stores it in groupInfo and asks the activity to display it,
     * but only when checkContent accepts the response. On error, the server message is toasted
     * first, and the screen closes only for the special status below.
     */
    void getGroupInfoByServer() {
        Api.load(activity,
                Api.api(IMessageApi.class).getGroupInfo(groupId),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        groupInfo = response.getContent();
                        activity.showDate(groupInfo);
                    }
                },
                response -> {
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);
                    // 104: the group no longer exists
                    if (status == 104) {
                        activity.finish();
                    }
                });
    }

    /**
     * 删除群聊记录
     */
    public void deleteGroupWindow() {
        // Runs only when the group is loaded and a newest local message with a message id exists;
        // an empty history sends no request.
        if (groupInfo != null) {
            ChatMessageInfo chatMessageInfo = HappyMessageDBUtils.queryLatestMessage(groupId,null);
            if (chatMessageInfo != null && chatMessageInfo.getMsgId() != null) {
                GroupConversationDelete.Request request = new GroupConversationDelete.Request();
                request.groupId = groupId;
                // The server is told the id of the newest local message, so the clear stops at
                // what this device has already seen.
                request.lastMessageId = chatMessageInfo.getMsgId();
                Api.load(activity,
                        Api.api(IMessageApi.class, request).groupConversationDelete(request),
                        null,
                        response -> {
                        },
                        response -> {
                            if (BaseResponse.checkStatus(response)) {
                                // The local history is cleared only after the server confirms, so
                                // a failed request leaves local messages in place.
                                deleteChatMessage(groupId);
                            }
                        },
                        (status, message) -> {
                        });
            }
        }
    }

    /**
     * Clears this group's messages in a background database action and then notifies the UI.
     * Unlike deleteConversationAndChatMessage, the conversation entry itself is kept.
     */
    public void deleteChatMessage(@NonNull Long groupId) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                HappyMessageDBUtils.deleteChatMessageBySessionIdUpdateOperate(groupId);
                ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                if (conversationInfo != null) {
                    // Blanks the conversation's preview text so the list does not keep showing the
                    // last message that was just deleted.
                    conversationInfo.setContent("");
                    ConversationDBUtils.updateConversation(conversationInfo);
                }
                return true;
            }

            @Override
            public void executeSuccess(Boolean infos) {
                // The events are posted only after the database work returns, so listeners see the
                // cleared state: the chat screen empties and the conversation list refreshes.
                EventBus.getDefault().post(new EventCleanChatMessage(groupId));
                EventBus.getDefault().post(new EventUpdateConversationBySessionId(groupId));
                ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.chat_group_clean_message_text));
            }
        });
    }



    /**
     * Quits the group on the server; the local conversation and messages are removed only after a
     * successful status, and an error just toasts the server message.
     */
    public void quitGroup() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_quit");
        QuitGroup.Request request = new QuitGroup.Request();
        request.groupId = groupId;
        Api.load(activity,
                Api.api(IMessageApi.class, request).quitGroup(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        deleteConversationAndChatMessage(groupId);
                    }
                },
                (status, message) -> ToastWrapper.showToast(message));

    }

    /**
     * Removes both the conversation row and all messages for the session, then tells other screens
     * and closes this one.
     */
    public void deleteConversationAndChatMessage(@NonNull Long groupId) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationDBUtils.deleteConversationBySessionId(groupId);
                HappyMessageDBUtils.deleteChatMessageBySessionId(groupId);
                return true;
            }

            @Override
            public void executeSuccess(Boolean infos) {
                EventBus.getDefault().post(new EventDeleteConversationBySessionId(groupId));
                // Posted before finish so an open chat screen for this group can close itself as
                // well.
                EventBus.getDefault().post(new EventGroupChatMessageClose(groupId));
                activity.finish();
            }
        });
    }

    /**
     * 打卡开关
     */
    public void getGroupShowTypeByGroupId() {
        // Reads the stored show type for this group off the main thread and passes it to the
        // activity to set the clock-in switch. Whatever the lookup returns, including no row, is
        // handed over unchanged.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<GroupShowTypeInfo>() {
            @Override
            public GroupShowTypeInfo execute() {
                return GroupShowTypeDBUtils.getGroupShowTypeByGroupId(groupId);
            }

            @Override
            public void executeSuccess(GroupShowTypeInfo infos) {
                activity.showClockInChecked(infos);
            }
        });
    }

    /**
     * 免打扰
     */
    void noticeSwitchUpdate(final int type) {
        // Sends the do-not-disturb type to the server and also records it as a statistics
        // parameter.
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
                        // Only the group id and type are filled in, so listeners update this
                        // group's notice setting without changing any remark.
                        EventBus.getDefault().post(new UpdateFriendRemark(null, groupId, null, type));
                        ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.chat_group_disturbing_msg));
                    }
                },
                (status, message) -> ToastWrapper.showToast(message));
    }
    /**
     * 聊天模式
     */
    void setGroupChatTypeSwitchSwitch(int switchType) {
        // Sends the new chat mode. On success EventGroupChatType carries the mode to listeners.
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(switchType));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_chat_type_switch", map);
        ChatType.Request request = new ChatType.Request();
        request.groupId = groupId;
        request.type = switchType;
        Api.load(activity, Api.api(IMessageApi.class, request).setChatType(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                EventBus.getDefault().post(new EventGroupChatType(switchType));
                ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.chat_group_clock_in_update_message));
            }
        }, response -> {
        }, (status, message) -> {
            // Server errors with an empty message show no toast, unlike the other actions in this
            // controller.
            if (!TextUtils.isEmpty(message)) {
                ToastWrapper.showToast(message);
            }
        });
    }

    /**
     * Works synchronously on the caller's thread and makes no server call.
     */
    public void updateLocalGroupName(@NonNull String name) {
        ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
        // Writes and notifies only when a local conversation exists and the name actually differs,
        // so repeating the same name causes no database write or event.
        if (conversationInfo != null && !Objects.equals(name, conversationInfo.getGroupName())) {
            conversationInfo.setGroupName(name);
            ConversationDBUtils.updateConversation(conversationInfo);
            // The event carries the cached groupInfo, which this method does not update with the
            // new name.
            EventBus.getDefault().post(new EventGroupUpdate(groupInfo));
        }
    }

    //修改群聊状态
     public void disableTalk(Integer disableTalk , boolean disableTalkStatus){
        // A null value sends nothing. disableTalk is the value sent to the server;
        // disableTalkStatus only chooses which success toast is shown.
        if (disableTalk != null){
            UpdateGroupInfo.Request request = new UpdateGroupInfo.Request();
            request.groupId = groupId;
            request.disableTalk = disableTalk;
            Api.load(activity,
                    Api.api(IMessageApi.class, request).updateGroupInfo(request),
                    response -> {
                        if (BaseResponse.checkStatus(response)){
                            // The cached group is updated before the event is posted, so listeners
                            // receive the new talk setting.
                            groupInfo.setDisableTalk(disableTalk);
                            EventBus.getDefault().post(new EventGroupUpdate(groupInfo));

                            if (disableTalkStatus ){
                                ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.chat_group_disable_talk_msg));
                            }else {
                                ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.chat_group_talk_msg));
                            }

                        }


                    },
                    (status, message) -> {
                        ToastWrapper.showToast(message);

                    });
        }

     }





    /**
     * 修改群名称
     *
     * @param name 群名称
     */
    public void updateGroupInfo(String name, OnNextAction<String> nextAction) {
        // Sends only the new name. On success it updates the local conversation's name, then
        // passes the name to nextAction, then posts the update event.
        UpdateGroupInfo.Request request = new UpdateGroupInfo.Request();
        request.groupId = groupId;
        request.groupName = name;
        Api.load(activity,
                Api.api(IMessageApi.class, request).updateGroupInfo(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.chat_group_modify_suc));
                        ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                        if (conversationInfo != null) {
                            conversationInfo.setGroupName(name);
                            ConversationDBUtils.updateConversation(conversationInfo);
                        }
                        // Runs after the local row has changed, so the callback sees the new name
                        // already stored.
                        ActionUtils.next(nextAction, name);
                        EventBus.getDefault().post(new EventGroupUpdate(groupInfo));
                    }
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);
                });
    }


    public boolean isMaster() {
        // True when the loaded group's master id equals the current user id; groupInfo must
        // already be loaded.
        return !Objects.equals(-1, userId) && Objects.equals(userId, groupInfo.getMasterId());
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Opens the member list with the group's master id, so that screen can tell who the master is.
     */
    void startGroupChatMemberActivity() {
        if (groupInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_chat_member");
            GroupChatMemberActivity.jump(activity, groupId, groupInfo.getMasterId());
        }
    }

    /**
     * Opens the member-removal screen; like the other navigation methods, it does nothing until
     * the group is loaded.
     */
    void startGroupDeleteMemberActivity() {
        if (groupInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_detail_delete");
            GroupDeleteMemberActivity2.jump(activity , groupId,groupInfo.getMasterId());
        }
    }

    /**
     * Opens the work detail screen for the work linked to this group.
     */
    void startSystemWorkDetailActivity() {
        if (groupInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_group_to_system_detail");
            SystemWorkDetailActivity.jump(activity, groupInfo.getWorkId());
        }
    }

    void startGroupDetailActivity() {
        if (groupInfo != null) {
            BottleDetailActivity.enter(activity, groupInfo.getWorkId(), groupInfo.getMasterId());
        }
    }

    void startGroupLimitActivity() {
        if (groupInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_group_to_send_num_switch");
            // Uses the loaded group's own id and current chat limit, not the groupId field, to
            // seed the send-limit screen.
            GroupChatSendNumSwitchActivity.enterGroupLimit(activity, groupInfo.getGroupId(), groupInfo.getChatLimit());
        }
    }


    /**
     * Sends the top-order setting for a talk. It passes no context and ignores every callback, so
     * the caller gets no result or error.
     */
    public void topping(Long talkId , Integer type , Integer statu){
        TalkZIndex.Request request = new TalkZIndex.Request();
        request.id = talkId;
        request.type = type;
        request.status = statu;
        Api.load(null,
                Api.api(IMessageApi.class, request).talkGateWayZIndex(request),
                (activity, isShow) -> {
                },
                response -> {

                },
                (status, message) -> {

                });

    }




    /**
     * Changes the group show type on the server and, only after a successful status, in the local
     * table that getGroupShowTypeByGroupId reads. Failures are only logged, so the local value
     * stays as it was.
     */
    public void showTypeUpdate(Integer type){
        if (type != null) {
            GroupShowTypeUpdate.Request request = new GroupShowTypeUpdate.Request();
            request.groupId = groupId;
            request.type = type;
            Api.load(null, Api.api(IMessageApi.class, request).showTypeUpdate(request), (activity, isShow) -> {

            }, response -> {
                if (BaseResponse.checkStatus(response)) {
                    GroupShowTypeDBUtils.updateGroupShowTypeByGroupId(groupId, type);
                }
            }, (status, message) -> {
                LogWrapper.e("showTypeUpdate:", message);
            });
        }
    }

}
