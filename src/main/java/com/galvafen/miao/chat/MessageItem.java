/*
 * Wraps one ChatMessageInfo as a multi-type list entry and works out which of the chat adapter's
 * view types it uses. getItemType runs a single ordered chain of checks, and the media helpers use
 * its result to decide whether to build image, emoticon or voice WorkObj values. Those helpers
 * call getItemType again instead of caching it, so they follow the current state of the message.
 * The remaining accessors return safe defaults for null fields.
 */
package com.galvafen.miao.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 聊天条目信息
 */
public class MessageItem implements MultiItemEntity {
    private ChatMessageInfo messageInfo;
    public WorkObj workObj;

    public MessageItem(ChatMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public ChatMessageInfo getMessageInfo() {
        return messageInfo;
    }

    /**
     * Checks run top to bottom and the first match wins: type 104 gives TYPE_EMPTY, TYPE_TIME
     * gives 3, any screen type gives TYPE_SCRENN, then tips give 11, 14 or 12, and a voice chat
     * without a card gives 25 or 26. Only after these come the received and sent branches, each
     * ordered card, story, system, clock-in, recall. The branches order the rest differently: a
     * received message with workFlag 1 and image type gives 7, a sent one gives 6. Only the
     * received branch has an APPLY case, and the fallbacks are 1 and 2.
     */
    @Override
    public int getItemType() {
        // received messages (not sent by the current user) and sent messages map to separate view types
        return Objects.equals(messageInfo.getType(), 104) ? ChatConstants.TYPE_EMPTY
                : Objects.equals(messageInfo.getType(), IMessageType.TYPE_TIME) ? 3
                : (Objects.equals(messageInfo.getType(), IMessageType.TYPE_SCREEN)
                || Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_SCRENN))
                ? ChatConstants.TYPE_SCRENN : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_TIPS) ? 11
                : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_TIPS_ADD_AND_EXIT_GROUP) ? 14
                : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_TIPS_ADD_FRIEND) ? 12
                : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE_CHAT) && Objects.equals(messageInfo.getFromUserId(), UserInfoManager.getInstance().userInfo().getUserId()) && messageInfo.getUserCardId() == null
                ? 25
                : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE_CHAT) && !Objects.equals(messageInfo.getFromUserId(), UserInfoManager.getInstance().userInfo().getUserId()) && messageInfo.getUserCardId() == null
                ? 26
                : !Objects.equals(messageInfo.getWhetherSend(), 1) && !Objects.equals(messageInfo.getFromUserId(), UserInfoManager.getInstance().userId()) ?
                (messageInfo.getUserCardId() != null && messageInfo.getUserCardId() > 0) ? ChatConstants.TYPE_RECEIVER_CARD
                        : (messageInfo.getStoryId() != null && messageInfo.getStoryId() > 0) ? ChatConstants.TYPE_RECEIVER_STORY_SHARE
                        : Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_TYPE_SYSTEM_INFO, messageInfo.getSource()) ? 15
                        : Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_CLOCK_IN_MESSAGE, messageInfo.getSource()) ? 23
                        : Objects.equals(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE, messageInfo.getMessageStatus()) ? 18
                        : Objects.equals(messageInfo.getWorkFlag(), 1) ? 7
                        : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_APPLY) ? 13
                        : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG) ? 5
                        : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS) ? 20
                        : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE) ? 10
                        : 1 :
                (messageInfo.getUserCardId() != null && messageInfo.getUserCardId() > 0) ? ChatConstants.TYPE_SEND_CARD
                        : (messageInfo.getStoryId() != null && messageInfo.getStoryId() > 0) ? ChatConstants.TYPE_SEND_STORY_SHARE
                        : Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_TYPE_SYSTEM_INFO, messageInfo.getSource()) ? 16
                        : Objects.equals(ChatMessageInfo.SOURCE_MESSAGE_CLOCK_IN_MESSAGE, messageInfo.getSource()) ? 24
                        : Objects.equals(ChatMessageInfo.MESSAGE_STATUS_LOCAL_RECALL_MESSAGE, messageInfo.getMessageStatus()) ? 17
                        : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_IMG) ? 6
                        : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_CUSTOM_EMOTICONS) ? 19
                        : Objects.equals(messageInfo.getWorkFlag(), 1) ? 8
                        : Objects.equals(messageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE) ? 9
                        : 2;
    }

    /**
     * Returns a one-item list only for image items (5, 6) and story shares, otherwise null. The
     * URL is derived from objectId, and the item is given type 1.
     */
    public List<WorkObj> genWorkObjs() {
        List<WorkObj> objList = null;
        if (getItemType() == 5 || getItemType() == 6 || getItemType() == ChatConstants.TYPE_SEND_STORY_SHARE || getItemType() == ChatConstants.TYPE_RECEIVER_STORY_SHARE) {
            objList = new ArrayList<>();
            WorkObj workObj = new WorkObj();
            workObj.setI(messageInfo.getI());
            workObj.setId(messageInfo.getId());
            workObj.setObjectId(messageInfo.getObjectId());
            workObj.setObjectPath(messageInfo.getObjectPath());
            workObj.setObjectUrl(AliOssTokenInfo.transferUrl(messageInfo.getObjectId()));
            workObj.setWidth(messageInfo.getWidth());
            workObj.setHigh(messageInfo.getHigh());
            workObj.setType(1);
            objList.add(workObj);
        }
        return objList;
    }

    /**
     * Only custom-emoticon items (20 received, 19 sent) get a WorkObj; any other item returns
     * null.
     */
    public WorkObj getEmoticons() {
        WorkObj workObj = null;
        if (getItemType() == 20 || getItemType() == 19) {
            workObj = new WorkObj();
            workObj.setObjectId(messageInfo.getObjectId());
            workObj.setObjectPath(messageInfo.getObjectPath());
            workObj.setObjectUrl(AliOssTokenInfo.transferUrl(messageInfo.getObjectId()));
            workObj.setWidth(messageInfo.getWidth());
            workObj.setHigh(messageInfo.getHigh());
            workObj.setType(1);
        }
        return workObj;
    }

    /**
     * The null check runs before getItemType, which would otherwise dereference a null message;
     * voice items (10, 9) get one WorkObj of type 4, and others get null.
     */
    public List<WorkObj> genVoiceObjs() {
        List<WorkObj> objList = null;
        if (messageInfo != null && (getItemType() == 10 || getItemType() == 9)) {
            objList = new ArrayList<>();
            WorkObj workObj = new WorkObj();
            workObj.setObjectId(messageInfo.getObjectId());
            workObj.setObjectPath(messageInfo.getObjectPath());
            workObj.setObjectUrl(AliOssTokenInfo.transferUrl(messageInfo.getObjectId()));
            workObj.setType(4);
            objList.add(workObj);
        }
        return objList;
    }

    public long getTime() {
        return messageInfo.getSendTime();
    }

    /**
     * Never returns null: a missing message or nickname gives an empty string.
     */
    public String getFromUserNickName() {
        String fromUserNickName = "";
        if (messageInfo != null) {
            fromUserNickName = messageInfo.getFromUserNickName() == null ? "" : messageInfo.getFromUserNickName();
        }
        return fromUserNickName;
    }

    /**
     * Always returns a new ClockInInfo, left empty when there is no message, so callers need no
     * null check.
     */
    public ClockInInfo getClockInInfo() {
        ClockInInfo clockInInfo = new ClockInInfo();
        if (messageInfo != null) {
            clockInInfo.setTitle(messageInfo.getCardTitle());
            clockInInfo.setId(messageInfo.getCardId());
            clockInInfo.setDays(messageInfo.getDays());
        }
        return clockInInfo;
    }
}
