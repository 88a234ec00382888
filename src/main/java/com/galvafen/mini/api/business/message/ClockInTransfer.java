/*
 * Carries a group id, a card id and a work id for a clock-in transfer. The response declares no
 * fields.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ClockInTransfer {

    public static class Request extends BaseRequest {
        public Long groupId;
        public Long cardId;
        public Long workId;
    }

    public static class Response extends BaseResponse<Response> {
    }
}
