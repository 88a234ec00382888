/*
 * Builds ChatMessageInfo records for outgoing chat: a one-to-one custom emoticon, group text,
 * group emoticon, group image or voice media, and group tip notices. It also builds a time-divider
 * item and a group chat user summary from an existing message. Each message builder takes a fresh
 * id from HappyMessageDBUtils, stamps the current time as send time, and sets the current user
 * from UserInfoManager as sender. The group builders use the group id as both group id and session
 * id. A work id is stored only when it is positive.
 */
package com.galvafen.miao.chat.group;

import androidx.annotation.NonNull;

import com.galvafen.miao.chat.IMessageType;
import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.HappyMessageDBUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * 聊天消息构造类
 *
 */
public class ChatMessageHelper {

    /**
     * Builds a one-to-one emoticon message. It sets only the session id, with no group id, and
     * unlike the group builders it never calls setStatus.
     */
    public static ChatMessageInfo createChatCustomEmoticonsMessage(Long sessionId, Long workId, @NonNull CustomEmoticonsInfo customEmoticonsInfo) {
        ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
        chatMessageInfo.setId(HappyMessageDBUtils.createChatMessageId());

        // A null, zero or negative work id skips this setter, so workId 0 leaves the field at its
        // default.
        if (workId != null && workId > 0) {
            chatMessageInfo.setWorkId(workId);
        }

        chatMessageInfo.setSessionId(sessionId);
        chatMessageInfo.setUserLock(0);
        chatMessageInfo.setCommentLock(1);

        chatMessageInfo.setOperate(0);
        chatMessageInfo.setMessageStatus(0);
        chatMessageInfo.setSource(0);
        chatMessageInfo.setSendTime(System.currentTimeMillis());
        chatMessageInfo.setFromUserId(UserInfoManager.getInstance().userId());

        // The display type is the raw value 1. The emoticon kind is carried by
        // MESSAGE_TYPE_CUSTOM_EMOTICONS.
        chatMessageInfo.setType(1);
        chatMessageInfo.setMessageType(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS);

        // 设置obj
        chatMessageInfo.setObjectId(customEmoticonsInfo.getObjectId());
        chatMessageInfo.setWhetherSend(1);  // 1:需要发送 0：收到的im消息
        // The meme id and the emoticon's height and width are copied from the info, and content is
        // set to an empty string rather than left null.
        chatMessageInfo.setMemeId(customEmoticonsInfo.getId());
        chatMessageInfo.setHigh(customEmoticonsInfo.getHigh());
        chatMessageInfo.setWidth(customEmoticonsInfo.getWidth());
        chatMessageInfo.setContent("");
        // The client id is "an_" followed by a second read of the current epoch milliseconds, so
        // it can differ slightly from the send time. A reading of 1234 ms gives "an_1234".
        // Locale.US keeps the digits ASCII whatever the device locale is.
        chatMessageInfo.setClientId(String.format(Locale.US,"an_%d",System.currentTimeMillis()));

        return chatMessageInfo;
    }

    /**
     * Builds a group text message. The content is stored exactly as given, with no null or empty
     * check.
     */
    public static ChatMessageInfo createGroupTextMessage(Long groupId, Long workId, String content) {
        ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
        chatMessageInfo.setId(HappyMessageDBUtils.createChatMessageId());
        chatMessageInfo.setGroupId(groupId);

        if (workId != null && workId > 0) {
            chatMessageInfo.setWorkId(workId);
        }
        chatMessageInfo.setSessionId(groupId);

        chatMessageInfo.setUserLock(0);
        chatMessageInfo.setCommentLock(1);

        chatMessageInfo.setOperate(0);
        chatMessageInfo.setMessageStatus(0);
        chatMessageInfo.setSource(0);
        chatMessageInfo.setSendTime(System.currentTimeMillis());
        chatMessageInfo.setFromUserId(UserInfoManager.getInstance().userId());

        // TYPE_TEXT together with MESSAGE_TYPE_TEXT marks the row as text, and status 1 matches
        // the other group builders.
        chatMessageInfo.setType(IMessageType.TYPE_TEXT);
        chatMessageInfo.setMessageType(ChatMessageInfo.MESSAGE_TYPE_TEXT);

        chatMessageInfo.setWhetherSend(1);  // 1:需要发送 0：收到的im消息
        chatMessageInfo.setContent(content);
        chatMessageInfo.setStatus(1);
        chatMessageInfo.setClientId(String.format(Locale.US,"an_%d",System.currentTimeMillis()));

        return chatMessageInfo;
    }

    /**
     * Group counterpart of createChatCustomEmoticonsMessage. It sets the same fields plus the
     * group id and status 1.
     */
    public static ChatMessageInfo createGroupCustomEmoticonsMessage(Long groupId, Long workId, @NonNull CustomEmoticonsInfo customEmoticonsInfo) {
        ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
        chatMessageInfo.setId(HappyMessageDBUtils.createChatMessageId());

        chatMessageInfo.setGroupId(groupId);

        if (workId != null && workId > 0) {
            chatMessageInfo.setWorkId(workId);
        }

        chatMessageInfo.setSessionId(groupId);
        chatMessageInfo.setUserLock(0);
        chatMessageInfo.setCommentLock(1);

        chatMessageInfo.setOperate(0);
        chatMessageInfo.setMessageStatus(0);
        chatMessageInfo.setSource(0);
        chatMessageInfo.setSendTime(System.currentTimeMillis());
        chatMessageInfo.setFromUserId(UserInfoManager.getInstance().userId());

        chatMessageInfo.setType(1);
        chatMessageInfo.setMessageType(ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS);

        // 设置obj
        chatMessageInfo.setObjectId(customEmoticonsInfo.getObjectId());
        chatMessageInfo.setWhetherSend(1);  // 1:需要发送 0：收到的im消息
        chatMessageInfo.setMemeId(customEmoticonsInfo.getId());
        chatMessageInfo.setHigh(customEmoticonsInfo.getHigh());
        chatMessageInfo.setWidth(customEmoticonsInfo.getWidth());
        chatMessageInfo.setContent("");
        chatMessageInfo.setClientId(String.format(Locale.US,"an_%d",System.currentTimeMillis()));
        chatMessageInfo.setStatus(1);
        return chatMessageInfo;
    }


    /**
     * Builds a group image or voice message from a WorkObj. The messageType argument decides which
     * extra fields are copied.
     */
    public static ChatMessageInfo createGroupMediaMessage(Long groupId, Long workId, @NonNull WorkObj workObj,
                                                          Integer messageType) {
        ChatMessageInfo chatMessageInfo = new ChatMessageInfo();
        chatMessageInfo.setId(HappyMessageDBUtils.createChatMessageId());
        chatMessageInfo.setSessionId(groupId);
        chatMessageInfo.setGroupId(groupId);
        if (workId != null && workId > 0) {
            chatMessageInfo.setWorkId(workId);
        }

        chatMessageInfo.setUserLock(0);
        chatMessageInfo.setCommentLock(1);

        chatMessageInfo.setMessageStatus(0);
        chatMessageInfo.setSource(0);
        chatMessageInfo.setOperate(0);
        chatMessageInfo.setSendTime(System.currentTimeMillis());
        chatMessageInfo.setFromUserId(UserInfoManager.getInstance().userId());
        chatMessageInfo.setWhetherSend(1);  // 1:需要发送 0：收到的im消息

          chatMessageInfo.setClientId(String.format(Locale.US,"an_%d",System.currentTimeMillis()));
        chatMessageInfo.setContent("");

        // Objects.equals lets a null messageType fall through both branches. An image gets
        // TYPE_IMAGE plus height and width, and voice gets TYPE_AUDIO plus duration. Any other
        // value leaves the display type unset but still stores messageType below.
        if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_IMG, messageType)) {
            chatMessageInfo.setType(IMessageType.TYPE_IMAGE);
            chatMessageInfo.setHigh(workObj.getHigh());
            chatMessageInfo.setWidth(workObj.getWidth());
        } else if (Objects.equals(ChatMessageInfo.MESSAGE_TYPE_VOICE, messageType)) {
            chatMessageInfo.setDuration(workObj.getDuration());
            chatMessageInfo.setType(IMessageType.TYPE_AUDIO);
        }

        chatMessageInfo.setMessageType(messageType);
        // The object path is copied for every message type, including ones matched by neither
        // branch.
        chatMessageInfo.setObjectPath(workObj.getObjectPath());
        chatMessageInfo.setStatus(1);
        return chatMessageInfo;
    }

    /**
     * Builds a time-divider item one millisecond earlier than the given message. A message sent at
     * 5000 ms gives a divider at 4999, so ordering by send time puts the divider just before it.
     */
    public static MessageItem createTimeMessageItem(@NonNull ChatMessageInfo chatMessageInfo) {
        ChatMessageInfo timeChatMessage = new ChatMessageInfo();
        timeChatMessage.setType(IMessageType.TYPE_TIME);
        long seconds = chatMessageInfo.getSendTime() - 1;
        timeChatMessage.setSendTime(seconds);
        // Content is that time formatted as "MM月dd日 HH:mm". No id, session, group or sender is set
        // on the divider.
        timeChatMessage.setContent(TimeUtils.getDate(TimeUtils.getSafeDateFormat("MM月dd日 HH:mm"), seconds));
        timeChatMessage.setOperate(0);
        timeChatMessage.setMessageStatus(0);
        timeChatMessage.setUserLock(0);
        timeChatMessage.setCommentLock(1);
        timeChatMessage.setStatus(1);
        return new MessageItem(timeChatMessage);
    }

    /**
     * Builds a group tip whose message type and text come from the caller. Unlike the other
     * builders, the caller supplies whetherSend (1 to send, 0 for a received IM message), and no
     * display type, source or client id is set.
     */
    public static ChatMessageInfo createGroupTipsMessage(Long groupId,Long workId, Integer messageType, String toastTips, Integer whetherSend) {
        ChatMessageInfo toastChatMessage = new ChatMessageInfo();
        toastChatMessage.setId(HappyMessageDBUtils.createChatMessageId());
        toastChatMessage.setSessionId(groupId);
        toastChatMessage.setGroupId(groupId);
        if (workId != null && workId > 0) {
            toastChatMessage.setWorkId(workId);
        }
        toastChatMessage.setUserLock(0);
        toastChatMessage.setCommentLock(1);
        toastChatMessage.setMessageStatus(0);
        toastChatMessage.setOperate(0);
        toastChatMessage.setSendTime(System.currentTimeMillis());
        toastChatMessage.setFromUserId(UserInfoManager.getInstance().userId());
        toastChatMessage.setMessageType(messageType);
        toastChatMessage.setWhetherSend(whetherSend);  // 1:需要发送 0：收到的im消息
        toastChatMessage.setContent(toastTips);
        toastChatMessage.setStatus(1);
        return toastChatMessage;
    }

    /**
     * 根据chatMessage生产GroupChatUser
     */
    public static GroupChatUserInfo getGroupChatUserByChatMessage(@NonNull ChatMessageInfo chatMessageInfo) {
        // Copies the sender's id, nickname, photo, send time and session into a new record with
        // operate 0.
        GroupChatUserInfo chatUser = new GroupChatUserInfo();
        chatUser.setFromUserId(chatMessageInfo.getFromUserId());
        chatUser.setFromUserNickName(chatMessageInfo.getFromUserNickName());
        chatUser.setFromUserPhoto(chatMessageInfo.getFromUserPhoto());
        chatUser.setSendTime(chatMessageInfo.getSendTime());
        chatUser.setOperate(0);
        chatUser.setSessionId(chatMessageInfo.getSessionId());
        return chatUser;
    }
}
