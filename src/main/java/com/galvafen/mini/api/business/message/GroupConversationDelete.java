/*
 * Sends a group id together with a last message id to delete a group conversation. The response is
 * parameterized with itself and declares no fields.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class GroupConversationDelete {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 2420691490312796573L;

        public Long groupId;

        public Long lastMessageId;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -8851527482874176058L;
    }
}
