/*
 * Request and empty reply for saving today's condition by id; conditionId is a Long, signed as its
 * decimal text.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 保存今日状态
 *
 */

public class SaveCondition {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 5831893011687327177L;
        public Long conditionId;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 1290742914918024154L;


    }
}
