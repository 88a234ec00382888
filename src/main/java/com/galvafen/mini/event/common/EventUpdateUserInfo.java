/*
 * Wraps one user-info object; with no constructor, userInfo starts null until assigned.
 */
package com.galvafen.mini.event.common;

import com.galvafen.mini.user.SimpleUserInfo;

public class EventUpdateUserInfo {
    public SimpleUserInfo userInfo;
}
