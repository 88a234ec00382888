/*
 * Holds one chat message as a mutable bean. It is filled either through the empty constructor plus
 * setters, or through the single all-fields constructor, and its getters return stored values with
 * no checks or derivation. The Integer tables at the top list codes for message types, message
 * sources and local message statuses; no code in the class enforces them. Three fields start at 0,
 * and quote sits beside quoteJson without the class ever parsing one into the other.
 */
package com.galvafen.mini.info.message;

import com.galvafen.mini.info.common.IBean;

import java.io.Serializable;

public class ChatMessageInfo implements Serializable, IBean {

	/**
	 * Deserialization does not run the 0 initializers below, so a field absent from older
	 * serialized data comes back null rather than 0.
	 */
	private static final long serialVersionUID = -656351977779185545L;

	/**
	 * These are boxed Integer constants, not int. They cannot be used as switch case labels.
	 * Comparing them with == tests identity, which boxing guarantees only from -128 to 127, so a
	 * match on 1000 is not assured; compare them with equals instead.
	 */
	public final static Integer MESSAGE_TYPE_TEXT = 1;
	public final static Integer MESSAGE_TYPE_IMG = 2;
	public final static Integer MESSAGE_TYPE_VOICE = 3;
	public final static Integer MESSAGE_TYPE_TIPS = 4;
	public final static Integer MESSAGE_TYPE_VOICE_CHAT = 5;
	public final static Integer MESSAGE_TYPE_APPLY = 6;
	public final static Integer MESSAGE_TYPE_TIPS_ADD_FRIEND = 7;
	/**
	 * The type codes are not contiguous: 1 to 7, then 99, 101 and 1000. Test for membership by
	 * explicit comparison, not by a numeric range.
	 */
	public final static Integer MESSAGE_TYPE_SCRENN = 101;
	public final static Integer MESSAGE_TYPE_CUSTOM_EMOTICONS = 99;
	public final static Integer MESSAGE_TYPE_TIPS_ADD_AND_EXIT_GROUP = 1000; // 退出或加入类型
	// 101 截屏消息

	// begin -------------- Message Source type  ------------------------
	// 消息来源类型
	public final static Integer SOURCE_MESSAGE_TYPE_TEXT = 1; // 普通文本消息
	public final static Integer SOURCE_MESSAGE_TYPE_ADD = 2; // 加入群聊
	public final static Integer SOURCE_MESSAGE_TYPE_EXIT = 3; // 退出群聊
	public final static Integer SOURCE_MESSAGE_TYPE_SYSTEM_INFO = 4; // 群聊公告
	public final static Integer SOURCE_MESSAGE_RECALL_MESSAGE = 5; // 撤回消息
	public final static Integer SOURCE_MESSAGE_KICK_OUT_MESSAGE = 6; // 踢人
	public final static Integer SOURCE_MESSAGE_CLOCK_IN_MESSAGE = 7; // 互动打卡分享
	public final static Integer SOURCE_MESSAGE_CHAT_TYPE = 8; // 会话类型提醒
	/**
	 * 9 and 10 are not defined here, so this code is 11. The source field's own comment lists only
	 * 1 to 4, while this table also defines 5 to 8 and 11.
	 */
	public final static Integer SOURCE_MESSAGE_AT_TYPE = 11; // at消息
	// end -------------- Message Source type  ------------------------

	// begin -------------- Message status   ------------------------
	public final static Integer MESSAGE_STATUS_LOCAL_RECALL_MESSAGE = -1; // 本地撤回消息
	public final static Integer MESSAGE_STATUS_LOCAL_RECALL_MESSAGE_UPDATE = -2; // 本地撤回消息（更新）
	// end -------------- Message status   ------------------------
	private Long i;
	/**
	 * Field initializers run before either constructor body. The full constructor therefore
	 * replaces operate and readStatus with its arguments, even when an argument is null.
	 */
	private Integer operate = 0;
	private Integer readStatus = 0; // 数据表无，本地聊天，查看附件状态字段
	private Integer voicePlayStatus = 0; // 数据表无，本地聊天，音频消息的未读状态
	/**
	 * i, id and msgId are three separate Long identifiers; none is derived from or checked against
	 * another here.
	 */
	private Long id;
	private Long fromUserId;
	private Integer userLock;
	private Integer worksLock;
	private Integer commentLock;
	private Long toUserId;
	private String content;
	private Long sendTime;
	private Integer whetherSend;
	private Integer messageType;
	private String objectId;
	private Integer high;
	private Integer width;
	private Long sessionId;
	private String clientId;
	/**
	 * The work fields describe a second item with its own id, thumbnail, size, object id and type.
	 * They are stored apart from objectId, high and width, and setting one group never touches the
	 * other.
	 */
	private Integer workFlag;
	private Long workId;
	private String thumbnail;
	private Integer workHigh;
	private Integer workWidth;
	private String workObjectId;
	private Integer workType;
	private Integer recallFlag;		// 撤回消息flag
	private Long recallMsgId;			// 撤回消息 id
	private Integer starFlag; // 数据表无，本地消息飘星标记
	private String starDesc; // 数据表无，本地消息飘星描述
	private Long msgId; // 群聊消息id(数据库自增长)
	private Long groupId;
	private String fromUserNickName;
	private String fromUserPhoto;
	private Integer source;			// 1-普通文本消息，2-加入群聊，3-退出群聊，4-系统信息
	private Integer role;				// 群聊成员权限 1-群主，2-管理员，3-群成员
	private Long invitedUserId;
	private String invitedUserNickName;		// 被邀请成员名
	private String invitedUserPhoto;			// 被邀请者头像
	private Long memeId; // 打卡分享资产 id
	private Integer lastChatTimes;
	private String atUserId;			// at消息用户id  多人+","+分割
	private Long cardWorksId; // 消息分享挑战卡作品 id
	private String iconUrl; //头像
	private Integer circle; //圈子 1圈友 2校友
	private Long cardId; //挑战卡ID
	private String cardTitle; //挑战卡名称
	private Integer days;//挑战天数
	private Integer type;//附件类型
	private Integer duration;//附件时长
	private String objectPath;//附件Object
	private Integer messageStatus; // 撤回消息状态
	private Long recallTime; // 撤回时间
	private String	quoteJson;//引用消息内容 json类型数据 界面需要解析并显示需求GroupQuoteMessageInfo对象
	private Integer quoteMsgRecall;// 引用信息撤回标记 1:：撤回 0：未撤回 引用消息对应撤回逻辑设置
	private GroupQuoteMessageInfo	quote;   //不报存数据库 针对发送 解析 Json
	private Integer status;			//用户消息状态,1-正常，2-被举报，3-被禁言，4-被踢出
	/**
	 * msgStatus, status and messageStatus are three distinct fields; no code here maps one onto
	 * another.
	 */
	private Integer msgStatus;
	private Long storyId;
	private Long userCardId;
	private String userCardName;
	private String userCardAvatar;
	/**
	 * Leaves every field null except the three 0 initializers above; fields are then filled one by
	 * one through setters.
	 */
	public ChatMessageInfo() {
		super();
	}

	/**
	 * Takes sixty positional arguments in an order that differs from the field declarations:
	 * readStatus comes after recallTime near the end, and voicePlayStatus and quote have no
	 * parameter at all. Many neighbours share a type (Integer, Long, String), so swapping two of
	 * them still compiles and silently stores each value in the wrong field.
	 */
	public ChatMessageInfo(Long i, Integer operate, Long id, Long fromUserId,
			Integer userLock, Integer worksLock, Integer commentLock,
			Long toUserId, String content, Long sendTime,
			Integer whetherSend, Integer messageType, String objectId,
			Integer high, Integer width, Long sessionId, String clientId,
			Integer workFlag, Long workId, String thumbnail, Integer workHigh,
			Integer workWidth, String workObjectId, Integer workType, Integer recallFlag, Long recallMsgId, 
			Integer starFlag, String starDesc, Long msgId, Long groupId,
			String fromUserNickName, String fromUserPhoto, Integer source, Integer role,
			Long invitedUserId, String invitedUserNickName,
			String invitedUserPhoto, Long memeId, Integer lastChatTimes, String atUserId,
			Long cardWorksId,String iconUrl, Integer circle,Long cardId,String cardTitle,
			Integer days,Integer type,Integer duration,String objectPath,Integer messageStatus,
			Long recallTime, Integer readStatus,String quoteJson, Integer quoteMsgRecall,Integer status,
			Integer msgStatus,Long storyId,Long userCardId,String userCardName,String userCardAvatar) {
		super();
		this.i = i;
		this.operate = operate;
		this.id = id;
		this.fromUserId = fromUserId;
		this.userLock = userLock;
		this.worksLock = worksLock;
		this.commentLock = commentLock;
		this.toUserId = toUserId;
		this.content = content;
		this.sendTime = sendTime;
		this.whetherSend = whetherSend;
		this.messageType = messageType;
		this.objectId = objectId;
		this.high = high;
		this.width = width;
		this.sessionId = sessionId;
		this.clientId = clientId;
		this.workFlag = workFlag;
		this.workId = workId;
		this.thumbnail = thumbnail;
		this.workHigh = workHigh;
		this.workWidth = workWidth;
		this.workObjectId = workObjectId;
		this.workType = workType;
		this.recallFlag = recallFlag;
		this.recallMsgId = recallMsgId;
		this.starFlag = starFlag;
		this.starDesc = starDesc;
		this.msgId = msgId;
		this.groupId = groupId;
		this.fromUserNickName = fromUserNickName;
		this.fromUserPhoto = fromUserPhoto;
		this.source = source;
		this.role = role;
		this.invitedUserId = invitedUserId;
		this.invitedUserNickName = invitedUserNickName;
		this.invitedUserPhoto = invitedUserPhoto;
		this.memeId = memeId;
		this.lastChatTimes = lastChatTimes;
		this.atUserId = atUserId;
		this.cardWorksId = cardWorksId;
		this.iconUrl = iconUrl;
		this.circle = circle;
		this.cardId = cardId;
		this.cardTitle = cardTitle;
		this.days = days;
		this.type = type;
		this.duration = duration;
		this.objectPath = objectPath;
		this.messageStatus = messageStatus;
		this.recallTime = recallTime;
		this.readStatus = readStatus;
		this.quoteJson = quoteJson;
		this.quoteMsgRecall = quoteMsgRecall;
		this.status = status;
		this.msgStatus = msgStatus;
		this.storyId = storyId;
		this.userCardId = userCardId;
		this.userCardName = userCardName;
		this.userCardAvatar = userCardAvatar;
	}
	public Long getI() {
		return i;
	}
	public void setI(Long i) {
		this.i = i;
	}
	public Integer getOperate() {
		return operate;
	}
	public void setOperate(Integer operate) {
		this.operate = operate;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getFromUserId() {
		return fromUserId;
	}
	public void setFromUserId(Long fromUserId) {
		this.fromUserId = fromUserId;
	}
	public Integer getUserLock() {
		return userLock;
	}
	public void setUserLock(Integer userLock) {
		this.userLock = userLock;
	}
	/**
	 * toUserId and groupId are independent; nothing here requires that exactly one of them be set.
	 */
	public Long getToUserId() {
		return toUserId;
	}
	public void setToUserId(Long toUserId) {
		this.toUserId = toUserId;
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
	public Integer getWhetherSend() {
		return whetherSend;
	}
	public void setWhetherSend(Integer whetherSend) {
		this.whetherSend = whetherSend;
	}
	/**
	 * Returns the raw code or null. Compare it to the MESSAGE_TYPE_ constants with equals;
	 * unboxing a null into an int throws NullPointerException.
	 */
	public Integer getMessageType() {
		return messageType;
	}
	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	/**
	 * Unlike CustomEmoticonsInfo.getHigh, this returns null or 0 unchanged, so a caller computing
	 * an aspect ratio from high and width must guard the divisor itself.
	 */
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
	public Long getSessionId() {
		return sessionId;
	}
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public Integer getWorkFlag() {
		return workFlag;
	}
	public void setWorkFlag(Integer workFlag) {
		this.workFlag = workFlag;
	}
	public Long getWorkId() {
		return workId;
	}
	public void setWorkId(Long workId) {
		this.workId = workId;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public Integer getWorkHigh() {
		return workHigh;
	}
	public void setWorkHigh(Integer workHigh) {
		this.workHigh = workHigh;
	}
	public Integer getWorkWidth() {
		return workWidth;
	}
	public void setWorkWidth(Integer workWidth) {
		this.workWidth = workWidth;
	}
	public String getWorkObjectId() {
		return workObjectId;
	}
	public void setWorkObjectId(String workObjectId) {
		this.workObjectId = workObjectId;
	}
	
	public Integer getWorkType() {
		return workType;
	}

	public void setWorkType(Integer workType) {
		this.workType = workType;
	}

	/**
	 * type is separate from messageType and workType; each of the three is set and read on its
	 * own.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getObjectPath() {
		return objectPath;
	}

	public void setObjectPath(String objectPath) {
		this.objectPath = objectPath;
	}

	public Integer getWorksLock() {
		return worksLock;
	}

	public void setWorksLock(Integer worksLock) {
		this.worksLock = worksLock;
	}

	public Integer getCommentLock() {
		return commentLock;
	}

	public void setCommentLock(Integer commentLock) {
		this.commentLock = commentLock;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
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

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public Integer getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(Integer messageStatus) {
		this.messageStatus = messageStatus;
	}

	/**
	 * recallFlag, recallMsgId, messageStatus, recallTime and quoteMsgRecall are independent
	 * fields. Marking a message recalled means setting each one the caller relies on, because no
	 * setter updates the others.
	 */
	public Integer getRecallFlag() {
		return recallFlag;
	}

	public void setRecallFlag(Integer recallFlag) {
		this.recallFlag = recallFlag;
	}

	public Long getRecallMsgId() {
		return recallMsgId;
	}

	public void setRecallMsgId(Long recallMsgId) {
		this.recallMsgId = recallMsgId;
	}

	public Integer getRole() {
		return role;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public Long getRecallTime() {
		return recallTime;
	}

	public void setRecallTime(Long recallTime) {
		this.recallTime = recallTime;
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

	public Long getMemeId() {
		return memeId;
	}

	public void setMemeId(Long memeId) {
		this.memeId = memeId;
	}

	public Long getCardId() {
		return cardId;
	}


	public void setCardId(Long cardId) {
		this.cardId = cardId;
	}

	public String getCardTitle() {
		return cardTitle;
	}

	public void setCardTitle(String cardTitle) {
		this.cardTitle = cardTitle;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public Integer getLastChatTimes() {
		return lastChatTimes;
	}
	
	public Integer getStarFlag() {
		return starFlag;
	}

	public void setStarFlag(Integer starFlag) {
		this.starFlag = starFlag;
	}

	public String getStarDesc() {
		return starDesc;
	}

	public void setStarDesc(String starDesc) {
		this.starDesc = starDesc;
	}

	public Integer getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(Integer readStatus) {
		this.readStatus = readStatus;
	}

	/**
	 * Neither constructor takes voicePlayStatus, so this setter is the only way to change it from
	 * its 0 start.
	 */
	public Integer getVoicePlayStatus() {
		return voicePlayStatus;
	}

	public void setVoicePlayStatus(Integer voicePlayStatus) {
		this.voicePlayStatus = voicePlayStatus;
	}

	public void setLastChatTimes(Integer lastChatTimes) {
		this.lastChatTimes = lastChatTimes;
	}

	/**
	 * Returns the whole stored string. Splitting it into ids and parsing each id is left to
	 * callers, and a value with no separator is a single id.
	 */
	public String getAtUserId() {
		return atUserId;
	}

	public void setAtUserId(String atUserId) {
		this.atUserId = atUserId;
	}
	
	/**
	 * Neither constructor sets quote, so it stays null until setQuote is called, even when
	 * quoteJson holds data. The two must be kept consistent by the caller.
	 */
	public GroupQuoteMessageInfo getQuote() {
		return quote;
	}

	public void setQuote(GroupQuoteMessageInfo quote) {
		this.quote = quote;
	}

	public String getQuoteJson() {
		return quoteJson;
	}

	public void setQuoteJson(String quoteJson) {
		this.quoteJson = quoteJson;
	}

	public Long getCardWorksId() {
		return cardWorksId;
	}

	public void setCardWorksId(Long cardWorksId) {
		this.cardWorksId = cardWorksId;
	}
	
	

	public Integer getQuoteMsgRecall() {
		return quoteMsgRecall;
	}

	/**
	 * Changing this flag leaves quoteJson and quote as they are, so a quote marked recalled still
	 * keeps its content unless those are cleared too.
	 */
	public void setQuoteMsgRecall(Integer quoteMsgRecall) {
		this.quoteMsgRecall = quoteMsgRecall;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * iconUrl and fromUserPhoto are separate fields; setting one does not fill the other.
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public Integer getCircle() {
		return circle;
	}

	public void setCircle(Integer circle) {
		this.circle = circle;
	}

	public Integer getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(Integer msgStatus) {
		this.msgStatus = msgStatus;
	}

	public Long getStoryId() {
		return storyId;
	}

	public void setStoryId(Long storyId) {
		this.storyId = storyId;
	}

	/**
	 * userCardId, userCardName and userCardAvatar are set independently; none is looked up from
	 * another.
	 */
	public Long getUserCardId() {
		return userCardId;
	}

	public void setUserCardId(Long userCardId) {
		this.userCardId = userCardId;
	}

	public String getUserCardName() {
		return userCardName;
	}

	public void setUserCardName(String userCardName) {
		this.userCardName = userCardName;
	}

	public String getUserCardAvatar() {
		return userCardAvatar;
	}

	public void setUserCardAvatar(String userCardAvatar) {
		this.userCardAvatar = userCardAvatar;
	}
}
