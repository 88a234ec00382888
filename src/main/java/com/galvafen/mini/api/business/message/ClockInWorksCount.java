/*
 * Requests counts of clock-in works for one card in a group, with an own flag of 0 or 1 as its
 * comment gives. The flag is a boxed Integer, so null is also possible. The payload is
 * ClockInWorkCountInfo.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.ClockInWorkCountInfo;

public class ClockInWorksCount {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 5907278518473324916L;

        public Long groupId;
        public Long cardId;
        // 0 不显示自己
        // 1: 显示自己
        public Integer own;
    }

    public static class Response extends BaseResponse<ClockInWorkCountInfo> {
        private static final long serialVersionUID = -8569989694075848003L;
    }
}
