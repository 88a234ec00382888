/*
 * Carries a group id and a chat-limit flag to the server. The flag is a boxed Integer, so it may
 * be null as well as 0 or 1, and the response adds nothing.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ChatLimit {


    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 871714082617985931L;

        public Long groupId;
        // 0 关闭 1开启
        public Integer chatLimit;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 6748119025913150465L;
    }
}
