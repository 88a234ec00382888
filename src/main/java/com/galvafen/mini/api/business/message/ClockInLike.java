/*
 * Sends a worksId and a userId to like a work. The response is declared before the request and
 * holds no fields.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ClockInLike {

    public static class Response extends BaseResponse<Response> {

    }

    public static class Request extends BaseRequest {

        public Long worksId;

        public Long userId;

    }
}
