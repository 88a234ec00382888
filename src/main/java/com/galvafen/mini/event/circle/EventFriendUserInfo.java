/*
 * Wraps one FriendUserInfo given at construction; there is no setter, so the getter returns that
 * same reference.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.friend.FriendUserInfo;

public class EventFriendUserInfo {
    private FriendUserInfo friendUserInfo;

    public EventFriendUserInfo(FriendUserInfo friendUserInfo) {
        this.friendUserInfo = friendUserInfo;
    }

    public FriendUserInfo getFriendUserInfo() {
        return friendUserInfo;
    }
}
