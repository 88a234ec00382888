/*
 * Paged call shapes: a BasePage.Request with workId, page, rows, orderType and lastRowId, answered
 * by a BasePage.Response page of LikedInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.circle.LikedInfo;

public class CircleLikeList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = -4969024300123651493L;
        public Long workId;

        /**
         * Primitive ints default to 0 when unset; the Long fields default to null.
         */
        public int page;
        public int rows;
        public int orderType;

        public Long lastRowId;
    }

    public static class Response extends BasePage.Response<LikedInfo> {
        private static final long serialVersionUID = 2856210960206826447L;
    }
}
