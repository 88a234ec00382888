/*
 * Describes one conversation entry as a serializable value object: the other party or group, the
 * latest message's content, time, type and ids, unread and notice counts, and many
 * per-conversation flags. Identity is the pair sessionId and modeType: equals and hashCode use
 * only those two, so sets and maps treat entries with the same pair as one item even when every
 * other field differs. Most methods are plain field accessors; getGroupPhoto is the only one that
 * transforms data, and it rewrites the stored userPhotos list in place. No method in the class
 * reads the integer constants.
 */
package com.galvafen.mini.info.message;

import android.text.TextUtils;

import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ConversationInfo implements Serializable {


	// 每个会话的标签类型
	public static final int MODE_TYPE_CHAT = 0;
	public static final int MODE_TYPE_NOTE = 1;
	public static final int MODE_TYPE_HAPPY = 2;
	public static final int MODE_TYPE_NOTIFICATION = 3;
	public static final int MODE_TYPE_GROUP = 4;           // 群组聊天
	public static final int MODE_TYPE_PRIVATE_CHAT = 5;          // 私聊
	/**
	 * The values from 1000 upward sit apart from the 0 to 5 range, and every value in this group
	 * is distinct; this matters because modeType is half of the equality key, so two entries
	 * sharing a sessionId but carrying different mode values stay separate.
	 */
	public static final int MODE_TYPE_SYSTEM_WORK = 1000;      // 系统作业模式
	public static final int MODE_TYPE_CIRCLE = 1001;      // circle
	public static final int MODE_TYPE_FRIEND_APPLY = 1002;
	// 消息状态
	public static final int NAV_MSG_STATUS_0_SAY_HELLO = 0;
	public static final int NAV_MSG_STATUS_1_WRITING = 1;
	public static final int NAV_MSG_STATUS_2_SEND = 2;
	public static final int NAV_MSG_STATUS_3_NEW_CHAT = 3;
	public static final int NAV_MSG_STATUS_4_READ = 4; // 已读消息
	public static final int NAV_MSG_STATUS_5_RECEIVED = 5; // 已经收到了消息
	/**
	 * The two SCREEN constants share a name stem but hold 6 and 7, so a check against one does not
	 * match the other.
	 */
	public static final int NAV_MSG_STATUS_6_SCREEN = 6;
	public static final int NAV_MSG_STATUS_7_SCREEN = 7;
	/**
	 * 引用标签
	 * */
	public static final int AT_TAG = 11;

	/**
	 * Fixed so serialized instances stay readable while this number is kept; changing it makes
	 * previously serialized data fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -606549898626388339L;
	private Long rowId;
	/**
	 * Defaults to 0 only for the no-argument constructor; the all-arguments constructor stores
	 * whatever it is given, including null.
	 */
	private Integer operate = 0;
	/**
	 * Together with modeType this forms the only key that equals and hashCode compare; no other
	 * field takes part.
	 */
	private Long sessionId;
	private Long groupId;
	private Integer black;
	private Integer friend;
	private Long fromUserId; // 对方的userID
	private String content;
	private Long sendTime;
	private Integer unReadCount;
	private Integer messageType;
	private Integer modeType;	// 对应每个会话的类型
	private Integer high;
	private Integer width;
	private String objectId;
	private String fromUserNickName;
	private String fromUserPhoto;
	private String remark;
	private Long workId;
	private Long endTime;
	private Integer deleted;
	private String fromUserConditionUrl;
	private String groupName;
	private Long masterId;
	/**
	 * getGroupPhoto replaces this list's entries in place, so after that call the stored list
	 * holds the converted strings rather than the ones originally set.
	 */
	private List<String> userPhotos;
	private Integer source;
	private Integer starFlag;
	private String starDesc;

	private Long invitedUserId;
	private String invitedUserNickName;
	private String invitedUserPhoto;

	private Long lastMessageId;
	private Integer recallFlag;
	private Integer whetherSend;

	private Integer fromUserCircle;// 是否有朋友圈数据 0-没有 1-有
	private Long userCircleTime;


	private Integer expireType;

	private Integer groupNotNotice;

	/**
	 * voiceStatus and top are not parameters of the all-arguments constructor, so they stay null
	 * unless set through their own setters.
	 */
	private Integer voiceStatus;

	private Integer top;

	private String verifyTitle;

	/**
	 * Reached through two accessor pairs, getMention/setMention and getMentionId/setMentionId,
	 * which read and write this same field.
	 */
	private Long mentionId;
	/**
	 * Likewise shared by getAvatar/setAvatar and getGroupAvatar/setGroupAvatar.
	 */
	private String groupAvatar;
	private Long toppingPriority;
	private Integer zindex;


	// 作业通知数字红点
	private Integer workNoticCount;

	// 会话通知状态
	private Integer msgStatus;

	public ConversationInfo() {
	}

	/**
	 * Arguments are matched by position and their order does not follow field declaration order
	 * (userPhotos comes after verifyTitle, userCircleTime near the end), so callers must follow
	 * this parameter list exactly; neighbouring Integer or Long parameters passed in the wrong
	 * order would compile without error.
	 */
	public ConversationInfo(Long rowId, Integer operate, Long sessionId, Long groupId, Integer black, Integer friend, Long fromUserId, String content, Long sendTime, Integer unReadCount, Integer messageType, Integer modeType, Integer high, Integer width, String objectId, String fromUserNickName, String fromUserPhoto, String remark, Long workId, Long endTime, Integer deleted, String fromUserConditionUrl, String groupName, Long masterId, Integer source, Integer starFlag, String starDesc, Long invitedUserId, String invitedUserNickName, String invitedUserPhoto, Long lastMessageId, Integer recallFlag, Integer whetherSend, Integer fromUserCircle, Integer expireType, String verifyTitle, List<String> userPhotos,Integer groupNotNotice, Long mentionId, String groupAvatar, Long toppingPriority, Integer zindex, Integer workNoticCount, Long userCircleTime, Integer msgStatus) {
		this.rowId = rowId;
		this.operate = operate;
		this.sessionId = sessionId;
		this.groupId = groupId;
		this.black = black;
		this.friend = friend;
		this.fromUserId = fromUserId;
		this.content = content;
		this.sendTime = sendTime;
		this.unReadCount = unReadCount;
		this.messageType = messageType;
		this.modeType = modeType;
		this.high = high;
		this.width = width;
		this.objectId = objectId;
		this.fromUserNickName = fromUserNickName;
		this.fromUserPhoto = fromUserPhoto;
		this.remark = remark;
		this.workId = workId;
		this.endTime = endTime;
		this.deleted = deleted;
		this.fromUserConditionUrl = fromUserConditionUrl;
		this.groupName = groupName;
		this.masterId = masterId;
		this.source = source;
		this.starFlag = starFlag;
		this.starDesc = starDesc;
		this.invitedUserId = invitedUserId;
		this.invitedUserNickName = invitedUserNickName;
		this.invitedUserPhoto = invitedUserPhoto;
		this.lastMessageId = lastMessageId;
		this.recallFlag = recallFlag;
		this.whetherSend = whetherSend;
		this.fromUserCircle = fromUserCircle;
		this.expireType = expireType;
		this.verifyTitle = verifyTitle;
		this.userPhotos = userPhotos;
		this.groupNotNotice = groupNotNotice;
		this.mentionId = mentionId;
		this.groupAvatar = groupAvatar;
		this.toppingPriority = toppingPriority;
		this.zindex = zindex;
		this.workNoticCount = workNoticCount;
		this.userCircleTime = userCircleTime;
		this.msgStatus = msgStatus;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof is false for null, so equals(null) returns false; instances of a subclass can
		// still compare equal to a plain ConversationInfo.
		if (!(o instanceof ConversationInfo)) return false;
		ConversationInfo that = (ConversationInfo) o;
		// Objects.equals treats two nulls as equal, so entries with null sessionId and the same
		// modeType match; for example sessionId 7 with modeType 4 equals another 7/4 entry but not
		// a 7/5 entry.
		return Objects.equals(getSessionId(), that.getSessionId()) && Objects.equals(getModeType(), that.getModeType());
	}

	@Override
	public int hashCode() {

		// Hashes exactly the two fields equals compares, so equal objects land in the same bucket;
		// changing sessionId or modeType while the object is in a HashSet or used as a HashMap key
		// leaves it stored under its old hash.
		return Objects.hash(getSessionId(), getModeType());
	}

	/**
	 * Exposes rowId under the name getI; setI writes the same field.
	 */
	public Long getI() {
		return rowId;
	}

	public void setI(Long rowId) {
		this.rowId = rowId;
	}

	public Integer getOperate() {
		return operate;
	}

	public void setOperate(Integer operate) {
		this.operate = operate;
	}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public Integer getBlack() {
		return black;
	}

	public void setBlack(Integer black) {
		this.black = black;
	}

	public Integer getFriend() {
		return friend;
	}

	public void setFriend(Integer friend) {
		this.friend = friend;
	}

	public Long getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(Long fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getSendTime() {
		return sendTime;
	}

	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getUnReadCount() {
		return unReadCount;
	}

	public void setUnReadCount(Integer unReadCount) {
		this.unReadCount = unReadCount;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public Integer getModeType() {
		return modeType;
	}

	public void setModeType(Integer modeType) {
		this.modeType = modeType;
	}

	public Integer getHigh() {
		return high;
	}

	public void setHigh(Integer high) {
		this.high = high;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getFromUserNickName() {
		return fromUserNickName;
	}

	public void setFromUserNickName(String fromUserNickName) {
		this.fromUserNickName = fromUserNickName;
	}

	public String getFromUserPhoto() {
		return fromUserPhoto;
	}

	public void setFromUserPhoto(String fromUserPhoto) {
		this.fromUserPhoto = fromUserPhoto;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getWorkId() {
		return workId;
	}

	public void setWorkId(Long workId) {
		this.workId = workId;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Integer getDeleted() {
		return deleted;
	}

	public void setDeleted(Integer deleted) {
		this.deleted = deleted;
	}

	public String getFromUserConditionUrl() {
		return fromUserConditionUrl;
	}

	public void setFromUserConditionUrl(String fromUserConditionUrl) {
		this.fromUserConditionUrl = fromUserConditionUrl;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getMasterId() {
		return masterId;
	}

	public void setMasterId(Long masterId) {
		this.masterId = masterId;
	}

	public List<String> getUserPhotos() {
		return userPhotos;
	}

	public void setUserPhotos(List<String> userPhotos) {
		this.userPhotos = userPhotos;
	}

	public Integer getSource() {
		return source;
	}

	public Long getLastMessageId() {
		return lastMessageId;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public void setLastMessageId(Long lastMessageId) {
		this.lastMessageId = lastMessageId;
	}

	public Integer getRecallFlag() {
		return recallFlag;
	}

	public void setRecallFlag(Integer recallFlag) {
		this.recallFlag = recallFlag;
	}

	public Integer getWhetherSend() {
		return whetherSend;
	}

	public void setWhetherSend(Integer whetherSend) {
		this.whetherSend = whetherSend;
	}

	public Long getInvitedUserId() {
		return invitedUserId;
	}

	public void setInvitedUserId(Long invitedUserId) {
		this.invitedUserId = invitedUserId;
	}

	public String getInvitedUserNickName() {
		return invitedUserNickName;
	}

	public void setInvitedUserNickName(String invitedUserNickName) {
		this.invitedUserNickName = invitedUserNickName;
	}

	public String getInvitedUserPhoto() {
		return invitedUserPhoto;
	}

	public void setInvitedUserPhoto(String invitedUserPhoto) {
		this.invitedUserPhoto = invitedUserPhoto;
	}

	public Integer getFromUserCircle() {
		return fromUserCircle;
	}

	public void setFromUserCircle(Integer fromUserCircle) {
		this.fromUserCircle = fromUserCircle;
	}

	public Long getUserCircleTime() {
		return userCircleTime;
	}

	public void setUserCircleTime(Long userCircleTime) {
		this.userCircleTime = userCircleTime;
	}

	public Integer getExpireType() {
		return expireType;
	}

	public void setExpireType(Integer expireType) {
		this.expireType = expireType;
	}

	public Integer getGroupNotNotice() {
		return groupNotNotice;
	}

	public void setGroupNotNotice(Integer groupNotNotice) {
		this.groupNotNotice = groupNotNotice;
	}

	public void setVoiceStatus(Integer voiceStatus) {
		this.voiceStatus = voiceStatus;
	}

	public Integer getVoiceStatus() {
		return voiceStatus;
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}

	public Integer getStarFlag() {
		return starFlag;
	}

	public String getStarDesc() {
		return starDesc;
	}

	public void setStarDesc(String starDesc) {
		this.starDesc = starDesc;
	}

	/**
	 * Walks userPhotos by index and replaces each entry: a null or empty string becomes "" and any
	 * other string becomes the result of AliOssTokenInfo.transferUrl. For ["", "a.png"] the list
	 * ends as ["", transferUrl("a.png")]. The same list object is returned and kept in the field,
	 * so a null list comes back as null and an empty list comes back unchanged.
	 */
	public List<String> getGroupPhoto() {
		List<String> photos = getUserPhotos();
		if (photos != null && !photos.isEmpty()) {
			for (int index = 0; index < photos.size(); ++index) {
				String p = photos.get(index);
				// Writes back through List.set, which needs a list that supports replacement; an
				// unmodifiable list throws UnsupportedOperationException here.
				photos.set(index, TextUtils.isEmpty(p) ? "" : AliOssTokenInfo.transferUrl(p));
			}
		}
		return photos;
	}

	public void setStarFlag(Integer starFlag) {
		this.starFlag = starFlag;
	}

	public void setVerifyTitle(String verifyTitle) {
		this.verifyTitle = verifyTitle;
	}

	public String getVerifyTitle() {
		return verifyTitle;
	}

	public Long getMention() {
		return mentionId;
	}

	public void setMention(Long mention) {
		this.mentionId = mention;
	}

	public String getAvatar() {
		return groupAvatar;
	}

	public void setAvatar(String avatar) {
		this.groupAvatar = avatar;
	}

	public String getGroupAvatar() {
		return groupAvatar;
	}

	public void setGroupAvatar(String groupAvatar) {
		this.groupAvatar = groupAvatar;
	}

	public Long getMentionId() {
		return mentionId;
	}

	public void setMentionId(Long mentionId) {
		this.mentionId = mentionId;
	}

	public Long getToppingPriority() {
		return toppingPriority;
	}

	/**
	 * The argument named isTopping is stored as toppingPriority.
	 */
	public void setToppingPriority(Long isTopping) {
		this.toppingPriority = isTopping;
	}

	public Integer getZindex() {
		return zindex;
	}

	public void setZindex(Integer zindex) {
		this.zindex = zindex;
	}

	public Integer getWorkNoticCount() {
		return workNoticCount;
	}

	public void setWorkNoticCount(Integer workNoticCount) {
		this.workNoticCount = workNoticCount;
	}

	public Integer getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(Integer msgStatus) {
		this.msgStatus = msgStatus;
	}
}
