/*
 * Request and response pair for assigning a user number, shaped like AgoraID with userId in place
 * of agoraId.
 */
package com.galvafen.mini.api.business.voiceCall;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 分配用户序号
 */
public class UserID {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -8079049159429861414L;
    }

    public static class Response extends BaseResponse {
        private static final long serialVersionUID = -1666337487341819405L;
        /**
         * Private with only a getter, so it is null unless written from outside the class.
         */
        private String userId;

        public String getUserId() {
            return this.userId;
        }
    }
}
