/*
 * Paged friend-list types: the request adds nothing to BasePage.Request, and the response is a
 * BasePage.Response of FriendInfo items.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.friend.FriendInfo;

/**
 * 好友列表
 */
public class FriendList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 2788049919801912560L;
    }

    public static class Response extends BasePage.Response<FriendInfo> {
        private static final long serialVersionUID = -7740331293049559042L;
    }
}
