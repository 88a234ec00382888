/*
 * Paged user search for adding friends: the request adds a keyWords string to BasePage.Request,
 * and the response is a BasePage.Response of SearchUserInfo items.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.friend.SearchUserInfo;

/**
 * 加好友搜索用户
 */
public class SearchUser {
    public static class Request extends BasePage.Request {
        /**
         * 关键词
         */
        public String keyWords;
        private static final long serialVersionUID = -5258206751851517526L;
    }

    public static class Response extends BasePage.Response<SearchUserInfo> {
        private static final long serialVersionUID = 5467649053467384911L;
    }
}
