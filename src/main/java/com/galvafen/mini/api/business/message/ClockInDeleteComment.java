/*
 * Deletes a single clock-in comment identified by commentId. The response declares no fields
 * beyond what BaseResponse has.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ClockInDeleteComment {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -193502533476206205L;
        public Long commentId;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -7728814542078828404L;
    }
}
