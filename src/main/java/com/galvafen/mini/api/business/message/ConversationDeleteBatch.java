/*
 * Deletes several conversations in one call. Each list element reuses ConversationDelete.Request,
 * so every entry carries both a sessionId and a workId.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

import java.util.List;

public class ConversationDeleteBatch {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -8325039124920933614L;

        public List<ConversationDelete.Request> sessionIdList;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -2428458475805525332L;
    }
}
