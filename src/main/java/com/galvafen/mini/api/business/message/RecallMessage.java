/*
 * Recalls a message by recallMsgId, sent with a session id and a group id alongside it. The
 * response returns a RecallMessageInfo payload.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.RecallMessageInfo;

public class RecallMessage {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -1686237928267823230L;

        public Long sessionId;

        public Long groupId;

        public Long recallMsgId;
    }

    public static class Response extends BaseResponse<RecallMessageInfo> {
        private static final long serialVersionUID = -8069818139921659106L;
    }
}
