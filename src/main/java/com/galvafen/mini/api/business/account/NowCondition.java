/*
 * Empty request and reply for fetching the current condition; the reply content is a
 * NowConditionInfo. With no fields of its own, the request signs only the seeded values and any
 * public BaseRequest fields.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 获取当前状态
 */

public class NowCondition {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 3005650728230544061L;
    }

    public static class Response extends BaseResponse<NowConditionInfo> {
        private static final long serialVersionUID = 5141735362251395654L;
    }
}
