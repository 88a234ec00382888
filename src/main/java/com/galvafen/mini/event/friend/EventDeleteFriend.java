/*
 * Carries the boxed id of one user, public and writable after construction.
 */
package com.galvafen.mini.event.friend;

public class EventDeleteFriend {
    public Long userId;

    public EventDeleteFriend(Long userId) {
        this.userId = userId;
    }

}
