/*
 * Carries a user id, an icon URL and a circle code as a mutable bean. Fill it through the
 * three-argument constructor, or through the setters after the empty one. Nothing is checked, so
 * any field may stay null.
 */
package com.galvafen.mini.info.condition;

public class GroupMemberStatusInfo {

	private Long fromUserId;
	
	private String iconUrl;
	
	private Integer circle;
	
	public GroupMemberStatusInfo(Long fromUserId, String iconUrl,
			Integer circle) {
		super();
		this.fromUserId = fromUserId;
		this.iconUrl = iconUrl;
		this.circle = circle;
	}
	
	public GroupMemberStatusInfo() {
		super();
	}

	public Long getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(Long fromUserId) {
		this.fromUserId = fromUserId;
	}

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
	
	
}
