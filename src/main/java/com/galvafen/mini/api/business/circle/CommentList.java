/*
 * Paged call shapes: a BasePage.Request with workId, page, rows, orderType and lastRowId, answered
 * by a page of CommentInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.tribe.CommentInfo;

public class CommentList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = -1519511559751411620L;
        public Long workId;

        /**
         * Primitive ints read 0 when unset; workId and lastRowId read null.
         */
        public int page;
        public int rows;
        public int orderType;

        public Long lastRowId;

    }

    public static class Response extends BasePage.Response<CommentInfo> {
        private static final long serialVersionUID = -2947298238794047444L;
    }
}
