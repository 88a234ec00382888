/*
 * Holds one comment as a serializable value object: the text, the author's id, name, photo and
 * role, a creation time, a reply target name and id, a count of other comments, a work id, and a
 * list of child comments of the same type, so comments can nest into a tree. The all-arguments
 * constructor fills every field except childComments, which stays null until setChildComments is
 * called. Accessors only read or write fields; no method derives a value.
 */
package com.galvafen.mini.info.message;

import java.io.Serializable;
import java.util.List;

public class ClockInCommentInfo implements Serializable {


	private static final long serialVersionUID = -7938604731089367460L;

	private Long rowId;
	/**
	 * Starts at 0 only for objects made with the no-argument constructor; the all-arguments
	 * constructor overwrites it with whatever is passed, null included.
	 */
	private Integer operate = 0;
	private String comment;
	private Long id;
	private String name;
	private String photo;
	private Long userId;
	private Integer userRole;
	private Long createTime;
	private String toName;
	private Long toUserId;
	private Integer otherCommentCount;

	/**
	 * Although isShowAllCommect and workId are declared further down, Java runs field initializers
	 * before this body, so the values passed here replace the default false of isShowAllCommect.
	 */
	public ClockInCommentInfo(Long rowId, Integer operate, String comment, Long id, String name, String photo, Long userId, Integer userRole, Long createTime, String toName, Long toUserId, Integer otherCommentCount, Boolean isShowAllCommect, Long workId) {
		this.rowId = rowId;
		this.operate = operate;
		this.comment = comment;
		this.id = id;
		this.name = name;
		this.photo = photo;
		this.userId = userId;
		this.userRole = userRole;
		this.createTime = createTime;
		this.toName = toName;
		this.toUserId = toUserId;
		this.otherCommentCount = otherCommentCount;
		this.isShowAllCommect = isShowAllCommect;
		this.workId = workId;
	}

	public ClockInCommentInfo() {
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getUserRole() {
		return userRole;
	}

	public void setUserRole(Integer userRole) {
		this.userRole = userRole;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	/**
	 * Two accessor pairs, getShowAllCommect/setShowAllCommect and
	 * getIsShowAllCommect/setIsShowAllCommect, both work on this one field, so a change through
	 * either pair is seen by the other.
	 */
	private Boolean isShowAllCommect = false;
	private List<ClockInCommentInfo> childComments;

	public List<ClockInCommentInfo> getChildComments() {
		return childComments;
	}

	public void setChildComments(List<ClockInCommentInfo> childComments) {
		this.childComments = childComments;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public Long getToUserId() {
		return toUserId;
	}

	public void setToUserId(Long toUserId) {
		this.toUserId = toUserId;
	}

	public Integer getOtherCommentCount() {
		return otherCommentCount;
	}

	public void setOtherCommentCount(Integer otherCommentCount) {
		this.otherCommentCount = otherCommentCount;
	}

	public Boolean getShowAllCommect() {
		return isShowAllCommect;
	}

	public void setShowAllCommect(Boolean showAllCommect) {
		isShowAllCommect = showAllCommect;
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

	private Long workId;

	public Boolean getIsShowAllCommect() {
		return isShowAllCommect;
	}

	public void setIsShowAllCommect(Boolean isShowAllCommect) {
		this.isShowAllCommect = isShowAllCommect;
	}

	public Long getWorkId() {
		return workId;
	}

	public void setWorkId(Long workId) {
		this.workId = workId;
	}
}
