/*
 * Request and response shapes for one call: the request carries a workId and a friendSwitch, both
 * primitive longs that read 0 when unset, and the response has no payload.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 
 * 隐藏我的作品
 *
 */
public class CircleWorkPermission {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -5975168455345253100L;

        public long workId;
        public long friendSwitch;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -2077219172838393331L;
    }
}
