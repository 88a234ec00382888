/*
 * Paged call shapes: a BasePage.Request with userId, lastId, topicId and channel, answered by a
 * page of CircleWorkInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.circle.CircleWorkInfo;

/**
 * 圈子列表
 */
public class CircleList {

    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = -1519311559751411620L;
        public Long userId;
        public Long lastId;
        public Long topicId;
        /**
         * All four filters are boxed, so any of them can be null when the caller leaves it out.
         */
        public Integer channel;
    }

    public static class Response extends BasePage.Response<CircleWorkInfo> {
        private static final long serialVersionUID = -2947298238724047444L;
    }
}
