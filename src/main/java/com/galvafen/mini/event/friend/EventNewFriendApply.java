/*
 * Pairs a user id with an application id, both boxed and public, set by the constructor.
 */
package com.galvafen.mini.event.friend;

public class EventNewFriendApply {

    public Long userId;
    public Long applyId;

    public EventNewFriendApply(Long userId, Long applyId) {
        this.userId = userId;
        this.applyId = applyId;
    }
}
