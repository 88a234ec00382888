/*
 * Paged call shapes: a BasePage.Request filtered by workId, answered by a BasePage.Response page
 * of CommentInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.tribe.CommentInfo;

public class CircleCommentList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 862681263772397663L;
        public Long workId;

        /**
         * Primitive ints, so rows and orderType read 0 when unset, while the Long fields read
         * null.
         */
        public int rows;
        public int orderType;

        public Long lastRowId;

    }

    public static class Response extends BasePage.Response<CommentInfo> {
        private static final long serialVersionUID = -1272372882700051185L;
    }
}
