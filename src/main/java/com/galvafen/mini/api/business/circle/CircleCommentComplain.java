/*
 * Request and response shapes for one call: the request names a commentId with free text content
 * and an int type, and the response has no payload of its own.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class CircleCommentComplain {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -7350271847470602387L;

        public Long commentId;
        public String content;
        public int type;
    }

    public static class Response extends BaseResponse<Response>{
        private static final long serialVersionUID = -3773932698065452183L;
    }
}
