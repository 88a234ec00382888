/*
 * Carries one boxed user id, stored exactly as the constructor receives it.
 */
package com.galvafen.mini.event.friend;

public class EventNewFriend {

    public Long userId;

    public EventNewFriend(Long userId) {
        this.userId = userId;
    }
}
