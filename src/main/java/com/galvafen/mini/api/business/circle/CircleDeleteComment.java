/*
 * Request and response shapes for one call: the request carries only a commentId, and the response
 * has no payload of its own.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class CircleDeleteComment {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -8325049124920933614L;

        public Long commentId;
    }

    public static class Response extends BaseResponse<Response>{
        private static final long serialVersionUID = -2428458875805525332L;
    }
}
