/*
 * Request and response shapes for one call: the request carries worksType, complaintsType, worksId
 * and free text content, and the response has no payload of its own.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class CircleWorkReport {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -5975168355345253100L;

        public int worksType;
        public int complaintsType;
        public long worksId;
        public String content;
    }

    public static class Response extends BaseResponse<Response>{
        private static final long serialVersionUID = -2077219171838393331L;
    }
}
