/*
 * Joins a group chat by groupId.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class JoinGroupChat {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 5230678945397641680L;

        public Long groupId;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -4241548195927795857L;

        /**
         * Unlike most responses in this package, this one declares a field of its own, echoing a
         * group id.
         */
        public Long groupId;
    }
}
