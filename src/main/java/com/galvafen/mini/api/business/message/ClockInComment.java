/*
 * Sends a comment on a work, together with the ids of the top comment, the comment replied to and
 * that comment's user. The response payload is typed as Long.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ClockInComment {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 4668389363977766700L;

        public Long worksId;
        public String comment;
        public Long topCommentId;
        public Long upCommentId;
        public Long upUserId;
    }

    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = -409566078448070442L;
    }
}
