/*
 * Paged call shapes: a request with int page and rows, answered by a page of FollowListInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BasePage;

public class FollowList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = -1519312559751411620L;

        public int page;
        public int rows;
    }

    public static class Response extends BasePage.Response<FollowListInfo> {
        private static final long serialVersionUID = -2947598238724047444L;
    }

    /**
     * Two int codes, 0 and 1, kept on the outer class.
     */
    public static final int FANS = 0;
    public static final int FOLLOW = 1;
}
