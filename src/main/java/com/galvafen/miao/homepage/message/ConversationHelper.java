/*
 * Builds and stores the synthetic entries in the conversation list: notification, system work,
 * note, circle, friend apply and happy. Each entry has a fixed negative session id and its own
 * mode type. The insert methods look up ConversationDBUtils by mode and save a fresh entry only
 * when none is found. The update methods either write back the given row or recreate it when it
 * lacks a session id. The class also deletes expired or dissolved group and happy sessions,
 * rewrites group previews for recall, join and kick events, and posts EventBus events after
 * database changes.
 */
package com.galvafen.miao.homepage.message;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.homepage.DeleteConversationService;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.GroupConversationDelete;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.conversation.EventDeleteConversationBySessionId;
import com.galvafen.mini.event.conversation.EventUpdateConversationBySessionId;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;
import com.galvafen.mini.info.message.NotificationContent;
import com.galvafen.mini.info.message.NotificationInfo;
import com.galvafen.mini.info.message.NotificationUnreadInfo;
import com.galvafen.mini.info.message.SystemWorkMessageInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.GroupChatUserDBUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ConversationHelper {
    /**
     * Fixed negative session ids, one per synthetic entry type. Each factory below stamps its
     * entry with one of these, so the entry is identified by a stable id instead of a per-chat
     * one.
     */
    public static final Long NOTIFICATION_SESSION_ID = -1000L;
    private static final Long SYSTEM_WORK_SESSION_ID = -1001L;
    private static final Long NOTE_SESSION_ID = -1002L;
    private static final Long CIRCLE_SESSION_ID = -1003L;
    private static final Long FRIEND_APPLY_SESSION_ID = -1004L;
    public static final Long HAPPY_SESSION_ID = -1005L;

    /**
     * Takes the unread count from getTotal and the preview text and time from the latest
     * notification. When there is no latest notification, it uses a placeholder string and the
     * current time.
     */
    public static ConversationInfo createNotification(@NonNull NotificationUnreadInfo unreadInfo) {
        final ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setModeType(ConversationInfo.MODE_TYPE_NOTIFICATION);
        conversationInfo.setFromUserNickName(RWrapper.getString(R.string.message_notification_title));
        conversationInfo.setSessionId(NOTIFICATION_SESSION_ID);
        conversationInfo.setUnReadCount(unreadInfo.getTotal());
        final NotificationInfo notificationInfo = unreadInfo.getLast();
        if (notificationInfo != null) {
            // The preview starts as the HTML body, but the first content block overrides it when
            // the list is non-empty. A block of type 1 shows the generic image label instead of
            // its raw content. Later blocks are never consulted.
            String text = notificationInfo.getHtml();
            if (notificationInfo.contents != null && !notificationInfo.contents.isEmpty()) {
                NotificationContent content = notificationInfo.contents.get(0);
                text = content.getContent();
                if (Objects.equals(content.getType(), 1)) {
                    text = RWrapper.getString(R.string.message_image);
                }
            }
            conversationInfo.setContent(text);
            // A null timestamp falls back to the current time, so setSendTime never receives null.
            conversationInfo.setSendTime(notificationInfo.getTimestamp() != null ? notificationInfo.getTimestamp() : System.currentTimeMillis());
        } else {
            conversationInfo.setContent(RWrapper.getString(R.string.setting_share_content));
            conversationInfo.setSendTime(System.currentTimeMillis());
        }
        return conversationInfo;
    }

    /**
     * With a message, the nickname and comment are formatted into the preview, and the unread
     * count and time are copied from it. Without one, default text and the current time are used,
     * and the unread count is left unset.
     */
    public static ConversationInfo createNotificationBySystemWork(SystemWorkMessageInfo messageInfo) {
        final ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setModeType(ConversationInfo.MODE_TYPE_SYSTEM_WORK);
        conversationInfo.setFromUserNickName(RWrapper.getString(R.string.system_work_message_title));
        conversationInfo.setSessionId(SYSTEM_WORK_SESSION_ID);
        if (messageInfo != null) {
            conversationInfo.setUnReadCount(messageInfo.getUnReadCount());
            conversationInfo.setContent(RWrapper.getString(R.string.system_work_message, messageInfo.getNickName(), messageInfo.getComment()));
            conversationInfo.setSendTime(messageInfo.getMessageTime());
        } else {
            conversationInfo.setContent(RWrapper.getString(R.string.system_message_content));
            conversationInfo.setSendTime(System.currentTimeMillis());
        }
        return conversationInfo;
    }

    /**
     * Saves a note entry stamped with the current time only when no conversation of the note mode
     * is stored. Repeated calls therefore add nothing once one exists.
     */
    public static void insertNote() {
        ConversationInfo activeInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_NOTE);
        if (activeInfo == null) {
            ConversationDBUtils.saveToConversationsByMode(createConversationByNote(System.currentTimeMillis()), ConversationInfo.MODE_TYPE_NOTE);
        }
    }

    /**
     * Moves the stored note entry to the given time, saves it and returns it. If nothing is
     * stored, or the stored entry has no session id, a new entry is built and saved instead. In
     * that case the current time is used, not the time argument.
     */
    public static ConversationInfo updateNote(long time) {
        ConversationInfo info = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_NOTE);
        if (info == null || info.getSessionId() == null) {
            info = createConversationByNote(System.currentTimeMillis());
            ConversationDBUtils.saveToConversationsByMode(info, ConversationInfo.MODE_TYPE_NOTE);
        } else {
            info.setSendTime(time);
            ConversationDBUtils.updateConversation(info);
        }
        return info;
    }

    /**
     * The time argument only sets the send time. Title, subtitle, mode and session id are always
     * the same fixed values.
     */
    public static ConversationInfo createConversationByNote(long time) {
        final ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setModeType(ConversationInfo.MODE_TYPE_NOTE);
        conversationInfo.setFromUserNickName(RWrapper.getString(R.string.find_note));
        conversationInfo.setContent(RWrapper.getString(R.string.find_note_subtitle));
        conversationInfo.setSessionId(NOTE_SESSION_ID);
        conversationInfo.setSendTime(time);
        return conversationInfo;
    }

    /**
     * Same check-then-save as insertNote, for the circle mode.
     */
    public static void insertCircle() {
        ConversationInfo circleInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
        if (circleInfo == null) {
            ConversationDBUtils.saveToConversationsByMode(createConversationByCircle(System.currentTimeMillis()), ConversationInfo.MODE_TYPE_CIRCLE);
        }
    }

    /**
     * Writes back a circle entry the caller has already changed. A null entry, or one without a
     * session id, is treated as absent: a freshly built default is saved by mode and the caller's
     * object is not stored.
     */
    public static void updateCircle(ConversationInfo circleInfo) {
        if (circleInfo == null || circleInfo.getSessionId() == null) {
            ConversationDBUtils.saveToConversationsByMode(createConversationByCircle(System.currentTimeMillis()), ConversationInfo.MODE_TYPE_CIRCLE);
        } else {
            ConversationDBUtils.updateConversation(circleInfo);
        }
    }

    public static ConversationInfo createConversationByCircle(long time) {
        final ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setModeType(ConversationInfo.MODE_TYPE_CIRCLE);
        conversationInfo.setFromUserNickName(RWrapper.getString(R.string.circle_name));
        conversationInfo.setContent(RWrapper.getString(R.string.circle_subtitle));
        conversationInfo.setSessionId(CIRCLE_SESSION_ID);
        conversationInfo.setSendTime(time);
        return conversationInfo;
    }

    /**
     * Saves a friend-apply entry built from the given application. A null application writes
     * nothing. Unlike the note and circle inserts, it does not look up an existing row first.
     */
    public static void insertFriendsApply(FriendApplyInfo friendApplyInfo) {

        if (friendApplyInfo != null) {
            ConversationDBUtils.saveToConversationsByMode(createConversationByFriendApply(friendApplyInfo), ConversationInfo.MODE_TYPE_FRIEND_APPLY);
        }
    }

    /**
     * Follows the same pattern as updateCircle. A missing entry or session id yields a default
     * friend-apply entry with no preview text, stamped with the current time.
     */
    public static void updateFriendApply(ConversationInfo circleInfo) {
        if (circleInfo == null || circleInfo.getSessionId() == null) {
            ConversationDBUtils.saveToConversationsByMode(createConversationByFriendApply(null), ConversationInfo.MODE_TYPE_FRIEND_APPLY);
        } else {
            ConversationDBUtils.updateConversation(circleInfo);
        }
    }

    public static ConversationInfo createConversationByFriendApply(FriendApplyInfo friendApplyInfo) {
        final ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setModeType(ConversationInfo.MODE_TYPE_FRIEND_APPLY);
        conversationInfo.setFromUserNickName(RWrapper.getString(R.string.friend_apply));
        if (friendApplyInfo != null) {
            // A null name becomes empty. A longer name is cut to 8 characters plus an ellipsis
            // before formatting; a 10-character name keeps its first 8 characters followed by
            // "...".
            String name = friendApplyInfo.getName() == null ? "" : friendApplyInfo.getName();
            int maxLength = 8;
            if (!TextUtils.isEmpty(name) && name.length() > maxLength) {
                name = name.substring(0, maxLength) + "...";
            }
            // A null timestamp becomes 0 here, not the current time as in the other factories.
            Long time = friendApplyInfo.getTimestamp() == null ? 0 : friendApplyInfo.getTimestamp();
            conversationInfo.setContent(RWrapper.getString(R.string.message_friend_apply_text, name));
            conversationInfo.setSendTime(time);
        } else {
            conversationInfo.setSendTime(System.currentTimeMillis());
        }
        // Set after the branch so both the null and non-null paths carry the friend-apply session
        // id.
        conversationInfo.setSessionId(FRIEND_APPLY_SESSION_ID);
        return conversationInfo;
    }

    /**
     * Creates the happy entry when none is stored. A stored entry whose content contains the
     * hard-coded phrase gets that content replaced with the subtitle resource and is saved again.
     * A stored entry without the phrase is left as is.
     */
    public static void insertHappy() {
        ConversationInfo happyInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_HAPPY);
        if (happyInfo != null && happyInfo.getContent().contains("想聊天 上猫爪")) {
            happyInfo.setContent(RWrapper.getString(R.string.find_happy_subtitle));
            ConversationDBUtils.updateConversation(happyInfo);
        }
        if (happyInfo == null) {
            ConversationDBUtils.saveToConversationsByMode(createConversationByHappy(System.currentTimeMillis()), ConversationInfo.MODE_TYPE_HAPPY);
        }
    }

    public static ConversationInfo createConversationByHappy(long time) {
        final ConversationInfo conversationInfo = new ConversationInfo();
        conversationInfo.setModeType(ConversationInfo.MODE_TYPE_HAPPY);
        conversationInfo.setFromUserNickName(RWrapper.getString(R.string.anonymous_happy_message));
        conversationInfo.setContent(RWrapper.getString(R.string.find_happy_subtitle));
        conversationInfo.setSessionId(HAPPY_SESSION_ID);
        conversationInfo.setSendTime(time);
        return conversationInfo;
    }

    /**
     * Deletes happy sessions the database reports as past their time, both locally with their
     * messages and on the server in one batch. Group sessions that expired, were dissolved or were
     * left by removal are deleted locally, and each then gets its own server delete request.
     * Returns true when either group of sessions was non-empty.
     */
    public static boolean deletePastSession() {
        boolean isHasDeleted = false;
        List<ConversationInfo> list = ConversationDBUtils.getHappyDeletePastSession();
        if (list != null && !list.isEmpty()) {
            isHasDeleted = true;
            ConversationDBUtils.deleteConversationAndMessage(list);
            DeleteConversationService.deleteConversationBatch(list, null);
        }
        // The two group queries are merged so one local delete and one loop cover both. Null or
        // empty results are skipped, and a session returned by both queries appears twice.
        List<ConversationInfo> groupList = new ArrayList<>();
        List<ConversationInfo> deletePastSessionGroupList = ConversationDBUtils.getGroupDeletePastSession();
        List<ConversationInfo> dissolveOrKickedOutGroupList = ConversationDBUtils.getDissolveOrKickedOutGroupSession();
        if (deletePastSessionGroupList != null && !deletePastSessionGroupList.isEmpty()) {
            groupList.addAll(deletePastSessionGroupList);
        }
        if (dissolveOrKickedOutGroupList != null && !dissolveOrKickedOutGroupList.isEmpty()) {
            groupList.addAll(dissolveOrKickedOutGroupList);
        }
        if (groupList.size() > 0) {
            isHasDeleted = true;
            ConversationDBUtils.deleteConversationAndMessage(groupList);
            for (int i = 0; i < groupList.size(); i++) {
                LogWrapper.e("==deletePastSession===group", groupList.get(i).getGroupName() + "===" + groupList.get(i).getGroupId() + "==TIME=" + groupList.get(i).getEndTime());
                deleteGroupWindow(groupList.get(i));
            }
        }
        // Runs on every call, whether or not anything was deleted, and does not affect the return
        // value.
        ConversationDBUtils.dissolveOrKickedOutCircleUser();
        return isHasDeleted;
    }

    /**
     * Keeps user id, photo and creation time for each work. Returns null, not an empty list, for
     * null or empty input, so callers must check for null.
     */
    public static List<NewCircleWorkInfo> getNewCircleWorkInfoByCircleWorkInfo(List<CircleWorkInfo> list) {
        List<NewCircleWorkInfo> workInfoList = null;
        if (list != null && !list.isEmpty()) {
            workInfoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CircleWorkInfo circleWorkInfo = list.get(i);
                workInfoList.add(new NewCircleWorkInfo(circleWorkInfo.getUserId(), circleWorkInfo.getPhoto(), circleWorkInfo.getCreateTime()));
            }
        }
        return workInfoList;
    }

    /**
     * ConversationDBUtils.checkConversation decides which of the given entries to remove and
     * returns them. A delete event is posted for each returned entry with a session id; entries
     * with a null session id are skipped. Null or empty input does nothing.
     */
    public static void checkConversation(List<ConversationInfo> conversationInfos) {
        if (conversationInfos != null && !conversationInfos.isEmpty()) {
            List<ConversationInfo> deleteConversationList = ConversationDBUtils.checkConversation(conversationInfos);
            if (deleteConversationList != null && !deleteConversationList.isEmpty()) {
                for (int i = 0; i < deleteConversationList.size(); i++) {
                    if (deleteConversationList.get(i).getSessionId() != null) {
                        EventBus.getDefault().post(new EventDeleteConversationBySessionId(deleteConversationList.get(i).getSessionId()));
                    }
                }
            }
        }
    }

    /**
     * "删除窗口" 功能
     */
    private static void deleteGroupWindow(ConversationInfo info) {
        // The request carries the group id and the last message id, so without a last message id
        // no request is sent.
        if (info == null || info.getLastMessageId() == null) {
            return;
        }
        GroupConversationDelete.Request request = new GroupConversationDelete.Request();
        request.groupId = info.getGroupId();
        request.lastMessageId = info.getLastMessageId();

        // Runs on the IO scheduler and observes on the main thread. The result never reaches
        // deletePastSession, which has already deleted the local rows by the time this runs.
        Api.api(IMessageApi.class, request).groupConversationDelete(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (BaseResponse.checkStatus(response)) {
                    }
                }, throwable -> {
                });
    }

    /**
     * Rewrites a group conversation's preview in place according to its source type. The sender's
     * name comes from the local group user table when it has a record, and from the conversation's
     * own nickname otherwise. Names longer than 8 characters are cut and given an ellipsis.
     * userInfo is compared as the current user; when it is null, only the third-person wordings
     * can apply.
     */
    public static void dealWithGroupMessage(ConversationInfo info, SimpleUserInfo userInfo) {
        if (info == null) {
            return;
        }
        // The original content is copied first because the branches below overwrite info's content
        // and embed or append this copy.
        String content = TextUtils.isEmpty(info.getContent()) ? "" : info.getContent();
        GroupChatUserInfo groupChatFromUserInfo = GroupChatUserDBUtils.getUserInfoByUserId(info.getFromUserId());
        String fromUserName;
        if (groupChatFromUserInfo == null) {
            fromUserName = info.getFromUserNickName();
        } else {
            fromUserName = groupChatFromUserInfo.getFromUserNickName();
        }
        int maxLength = 8;
        if (!TextUtils.isEmpty(fromUserName) && fromUserName.length() > maxLength) {
            fromUserName = fromUserName.substring(0, maxLength) + "...";
        }
        // For a recall, the wording is chosen by comparing the sender, the owner (master) id and
        // the invited user id against the current user.
        if (Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_RECALL_MESSAGE, info.getSource())) {
            if (userInfo != null && Objects.equals(info.getFromUserId(), userInfo.getUserId())) {
                if (Objects.equals(info.getMasterId(), userInfo.getUserId())) {
                /*当前用户是群主，并且撤回消息内容是自己的 群主*/
                    if (!Objects.equals(info.getInvitedUserId(), userInfo.getUserId())) {
                        info.setContent(RWrapper.getString(R.string.chat_group_master_recall_message_self_talk));
                    } else {
                        info.setContent(RWrapper.getString(R.string.chat_group_mine_recall_message));
                    }
                } else {
                /*当前用户不是群主，是自己撤回的*/
                    info.setContent(RWrapper.getString(R.string.chat_group_mine_recall_message));
                }
            } else {
                // Another user recalled. When the sender is the owner and the invited user id
                // equals the sender, the ordinary peer wording is used; when they differ, the
                // owner-recalled-member wording is used.
                if (Objects.equals(info.getFromUserId(), info.getMasterId())) {
                /*群主撤回他人消息*/
                    if (Objects.equals(info.getInvitedUserId(), info.getFromUserId())) {
                        info.setContent(RWrapper.getString(R.string.chat_group_peer_recall_message, fromUserName, content));
                    } else {
                        info.setContent(RWrapper.getString(R.string.chat_group_master_recall_message_member, fromUserName, content));
                    }
                } else {
                    info.setContent(RWrapper.getString(R.string.chat_group_peer_recall_message, fromUserName, content));
                }
            }
        } else if (Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_TYPE_ADD, info.getSource()) && info.getInvitedUserId() != null) {
            String inviteUserName;
            GroupChatUserInfo invitedUser = GroupChatUserDBUtils.getUserInfoByUserId(info.getInvitedUserId());
            if (userInfo != null && Objects.equals(info.getFromUserId(), userInfo.getUserId())) {
                if (invitedUser == null) {
                    inviteUserName = info.getInvitedUserNickName();
                } else {
                    inviteUserName = invitedUser.getFromUserNickName();
                }
                if (!TextUtils.isEmpty(inviteUserName) && inviteUserName.length() > maxLength) {
                    inviteUserName = inviteUserName.substring(0, maxLength) + "...";
                }
                String addTip = RWrapper.getString(R.string.chat_group_mine_other_add_group_tip, inviteUserName);
                addTip += content;
                info.setContent(addTip);
            } else if (userInfo != null && Objects.equals(info.getInvitedUserId(), userInfo.getUserId())) {
                String addTip = RWrapper.getString(R.string.chat_group_invite_mine_add_group_tip, fromUserName);
                addTip += content;
                info.setContent(addTip);
            } else {
                if (invitedUser == null) {
                    inviteUserName = info.getInvitedUserNickName();
                } else {
                    inviteUserName = invitedUser.getFromUserNickName();
                }
                if (!TextUtils.isEmpty(inviteUserName) && inviteUserName.length() > maxLength) {
                    inviteUserName = inviteUserName.substring(0, maxLength) + "...";
                }
                String addTip = RWrapper.getString(R.string.chat_group_invite_add_group_tip, fromUserName, inviteUserName);
                addTip += content;
                info.setContent(addTip);
            }
        } else if (Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_KICK_OUT_MESSAGE, info.getSource()) && info.getInvitedUserId() != null) {
            String inviteUserName;
            GroupChatUserInfo invitedUser = GroupChatUserDBUtils.getUserInfoByUserId(info.getInvitedUserId());
            if (invitedUser == null) {
                inviteUserName = info.getInvitedUserNickName();
            } else {
                inviteUserName = invitedUser.getFromUserNickName();
            }
            if (!TextUtils.isEmpty(inviteUserName) && inviteUserName.length() > maxLength) {
                inviteUserName = inviteUserName.substring(0, maxLength) + "...";
            }
            info.setContent(RWrapper.getString(R.string.chat_group_conversation_exit_group_tip, inviteUserName, content));
        } else if (Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_CHAT_TYPE, info.getSource())) {
            info.setContent(info.getContent());
        } else if (Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_TYPE_EXIT, info.getSource()) ||
                Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_TYPE_ADD, info.getSource()
                )) {
            info.setContent(RWrapper.getString(R.string.chat_group_conversation_exit_group_tip, fromUserName, content));
        } else if (info.getFromUserId() != null) {
            updateMessageContent(fromUserName, content, info);
        }
    }

    /**
     * Content that already contains the sender's name is kept. Otherwise, non-empty content is
     * replaced by the recall string formatted with a fixed prefix and the name, and empty content
     * stays empty. For example, "hi" from "Tom" is replaced, while "Tom: hi" is kept.
     */
    private static void updateMessageContent(String name, String content, ConversationInfo info) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(name) || !content.contains(name)) {
            if (!TextUtils.isEmpty(content)) {
                content = RWrapper.getString(R.string.chat_recall_message, "来自", name);
                info.setContent(content);
            } else {
                info.setContent("");
            }
        }
    }

    /**
     * Runs as a background database action on the conversation whose session id equals groupId.
     * When isAdd is true, it increments the stored count, treating null as 0, and ignores
     * workNoticCount. Otherwise it stores workNoticCount as given.
     */
    public static void updateChatMessageWorkNoticCount(@NonNull final Long groupId, final boolean isAdd, final int workNoticCount) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                if (conversationInfo != null) {
                    if (isAdd) {
                        int count = conversationInfo.getWorkNoticCount() == null ? 0 : conversationInfo.getWorkNoticCount();
                        LogWrapper.e("=====", "===" + count);
                        count++;
                        conversationInfo.setWorkNoticCount(count);
                    } else {
                        conversationInfo.setWorkNoticCount(workNoticCount);
                    }
                    ConversationDBUtils.updateConversation(conversationInfo);
                }
                // Returns true whether or not a row was found, so the success callback and its
                // update event are not tied to an update having happened.
                return true;
            }

            @Override
            public void executeSuccess(Boolean success) {
                EventBus.getDefault().post(new EventUpdateConversationBySessionId(groupId));
            }
        });
    }
}
