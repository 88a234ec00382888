/*
 * Adds three values, apply, desc and friend, to the fields inherited from UserInfo. Each is a
 * plain get/set pair with no default or validation, so all three stay null until their setter
 * runs.
 */
package com.galvafen.mini.info.friend;

import com.galvafen.mini.info.common.UserInfo;

public class SearchUserInfo extends UserInfo {

	private static final long serialVersionUID = -4361710679886581471L;
	private Integer apply;
	private String desc;
	private Integer friend;
	public void setApply(Integer apply) {
		this.apply = apply;
	}
	public Integer getApply() {
		return apply;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Integer getFriend() {
		return friend;
	}
	public void setFriend(Integer friend) {
		this.friend = friend;
	}


}
