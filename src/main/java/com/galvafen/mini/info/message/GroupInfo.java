/*
 * Carries a group's settings and state as a serializable value: identity and owner, member count
 * and member list, talk restrictions, expiry and vote settings, and display fields. Only name,
 * disableTalk, groupStatus, chatType, chatLimit, avatar and zindex have setters, and there is no
 * constructor beyond the implicit no-argument one, so the shown methods can change only those
 * seven fields; every field has a getter.
 */
package com.galvafen.mini.info.message;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {

	private static final long serialVersionUID = 2153088507892625782L;

	/**
	 * Its value, -1, matches the value the disableTalk note gives for system-imposed muting, so
	 * getDisableTalk results can be compared with it directly.
	 */
	public static final int SYSTEM_DISABLE_TALK = -1;                  // 系统禁言
	/**
	 * Holds 2, while expireType starts at 1, so a freshly created instance does not match this
	 * constant.
	 */
	public static final int EXPIRE_TYPE_PERMANENT = 2;  // 永久群

	public static final int GROUP_STATUS_KICK_OUT = 10000; //角色已经被踢出群聊


	private Long groupId;
	private String name;
	private String title;
	private Long workId;
	private Long masterId;
	private Integer memberCount;
	private Integer disableTalk;   //群聊禁言状态（0-开启状态 -1 - 由系统开启的禁言状态 1-禁言状态）
	private List<String> userPhotos;
	private Integer groupType;
	private String content;
	private Long createTime;
	private Long expireTime;
	private String workImage;
	private List<GroupMemberInfo> members;
	private Integer groupStatus;
	private Integer zindex;

	// 群状态设置
	private Integer expireType = 1; // 群类型
	private Integer voteStatus; // 是否是视图投票群--0-否， 1-是
	private Integer userVoteStatus;  // 视图投票群独有属性--0-可以投票 1-不可以投票
	private Integer groupNotNotice; // 是否为免打扰群 0-否 1-是
	/**
	 * chatType and chatLimit have setters, so these settings can change on an existing instance;
	 * chatTypeTimes, between them, has only a getter.
	 */
	private Integer chatType;		// 群设置 0-普通 1-全员禁言 2-全员解禁
	private Integer chatTypeTimes;
	private Integer chatLimit;			// 每人发言条数限制 n条
	private String verifyTitle;

	private String avatar;

	public Long getGroupId() {
		return groupId;
	}

	public Long getMasterId() {
		return masterId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<String> getUserPhotos() {
		return userPhotos;
	}

	public Integer getMemberCount() {
		return memberCount;
	}

	public Integer getGroupType() {
		return groupType;
	}

	public Long getWorkId() {
		return workId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public Long getExpireTime() {
		return expireTime;
	}

	public String getWorkImage() {
		return workImage;
	}

	public Integer getDisableTalk() {
		return disableTalk;
	}

	public void setDisableTalk(Integer disableTalk) {
		this.disableTalk = disableTalk;
	}

	public List<GroupMemberInfo> getMembers() {
		return members;
	}

	public Integer getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(Integer groupStatus) {
		this.groupStatus = groupStatus;
	}

	public Integer getExpireType() {
		return expireType;
	}

	public Integer getVoteStatus() {
		return voteStatus;
	}

	public Integer getUserVoteStatus() {
		return userVoteStatus;
	}

	public Integer getGroupNotNotice() {
		return groupNotNotice;
	}

	public Integer getChatType() {
		return chatType;
	}

	public void setChatType(Integer chatType) {
		this.chatType = chatType;
	}

	public Integer getChatTypeTimes() {
		return chatTypeTimes;
	}

	public Integer getChatLimit() {
		return chatLimit;
	}

	public void setChatLimit(Integer chatLimit) {
		this.chatLimit = chatLimit;
	}

	public String getVerifyTitle() {
		return verifyTitle;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getZindex() {
		return zindex;
	}

	public void setZindex(Integer zindex) {
		this.zindex = zindex;
	}
}
