/*
 * Pairs a request carrying a notification id and free-text content with a response that is
 * parameterized with its own type and declares no fields.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class AccountComplain {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -8495882445650952966L;

        public Long notificationId;

        public String content;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -5918727692087535022L;
    }
}
