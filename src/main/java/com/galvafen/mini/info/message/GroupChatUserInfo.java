/*
 * Records one sender within a group conversation as a serializable value: the sender's id, photo
 * and nickname, the session it belongs to, a send time, a friend flag, a row id and an operate
 * field. It also implements IBean. Accessors only read and write these fields.
 */
package com.galvafen.mini.info.message;

import com.galvafen.mini.info.common.IBean;

import java.io.Serializable;

public class GroupChatUserInfo implements Serializable, IBean {

	private static final long serialVersionUID = -8478869520723743550L;
	/**
	 * 主键
	 */
	private Long rowId;
	/*
	发送者id
	 */
	private Long fromUserId;

	/**
	 * Starts at 0 only for the no-argument constructor; the all-arguments constructor replaces it
	 * with its argument, null included.
	 */
	private Integer operate = 0;

	/**
	 * 发送者头像
	 */
	private String fromUserPhoto;

	/**
	 * 发送者昵称
	 */
	private String fromUserNickName;

	/*
	会话id
	 */
	private Long sessionId;

	private Long sendTime;
	private Integer friend;

	public GroupChatUserInfo() {
	}

	/**
	 * Arguments follow this parameter order, not the field order, so operate comes third, after
	 * fromUserId.
	 */
	public GroupChatUserInfo(Long rowId, Long fromUserId, Integer operate, String fromUserPhoto, String fromUserNickName, Long sessionId, Long sendTime, Integer friend) {
		this.rowId = rowId;
		this.fromUserId = fromUserId;
		this.operate = operate;
		this.fromUserPhoto = fromUserPhoto;
		this.fromUserNickName = fromUserNickName;
		this.sessionId = sessionId;
		this.sendTime = sendTime;
		this.friend = friend;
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

	public Long getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(Long fromUserId) {
		this.fromUserId = fromUserId;
	}

	public Integer getOperate() {
		return operate;
	}

	public void setOperate(Integer operate) {
		this.operate = operate;
	}

	public String getFromUserPhoto() {
		return fromUserPhoto;
	}

	public void setFromUserPhoto(String fromUserPhoto) {
		this.fromUserPhoto = fromUserPhoto;
	}

	public String getFromUserNickName() {
		return fromUserNickName;
	}

	public void setFromUserNickName(String fromUserNickName) {
		this.fromUserNickName = fromUserNickName;
	}

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public Long getSendTime() {
		return sendTime;
	}

	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getFriend() {
		return friend;
	}

	public void setFriend(Integer friend) {
		this.friend = friend;
	}
}
