/*
 * Deletes one conversation by session id and work id.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ConversationDelete {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -8325049124920933614L;

        public Long sessionId;
        /**
         * This is a primitive long, unlike sessionId, so it defaults to 0 rather than null when
         * never set.
         */
        public long workId;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -2428458875805525332L;
    }
}
