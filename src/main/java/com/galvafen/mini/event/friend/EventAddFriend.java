/*
 * Carries one boxed user id, which the constructor does not null-check.
 */
package com.galvafen.mini.event.friend;

public class EventAddFriend {

    public Long userId;

    public EventAddFriend(Long userId) {
        this.userId = userId;
    }
}
