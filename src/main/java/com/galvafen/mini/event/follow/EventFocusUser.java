/*
 * Carries a user id, a follow-list entry and a follow state, all fixed once constructed and read
 * through getters.
 */
package com.galvafen.mini.event.follow;

import com.galvafen.mini.api.business.circle.FollowListInfo;

/**
 * 用户关注状态变化
 */
public class EventFocusUser {

    private Long userId;
    private Integer followed;
    private FollowListInfo followListInfo;

    /**
     * The parameters come in a different order from the fields (followListInfo before followed),
     * so arguments must be passed in this order.
     */
    public EventFocusUser(Long userId, FollowListInfo followListInfo, Integer followed) {
        this.userId = userId;
        this.followed = followed;
        this.followListInfo = followListInfo;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getFollowed() {
        return followed;
    }

    public FollowListInfo getFollowListInfo() {
        return followListInfo;
    }
}
