/*
 * Wraps one FriendUserInfo object held by reference, so later changes to it stay visible.
 */
package com.galvafen.mini.event.friend;

import com.galvafen.mini.info.friend.FriendUserInfo;

public class EventUpdateFriendInfo {

    public FriendUserInfo userInfo;

    public EventUpdateFriendInfo(FriendUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
