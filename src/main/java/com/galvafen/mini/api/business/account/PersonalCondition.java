/*
 * Request and reply for listing conditions, where the reply content is a list of ConditionInfo.
 * The request has no fields of its own, so it signs only the seeded values and any public
 * BaseRequest fields.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.condition.ConditionInfo;

import java.util.List;

/**
 * 获取心情状态列表
 *
 */

public class PersonalCondition {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 3005640728230544061L;
    }

    public static class Response extends BaseResponse<List<ConditionInfo>> {
        private static final long serialVersionUID = 5141735262251395654L;
    }
}
