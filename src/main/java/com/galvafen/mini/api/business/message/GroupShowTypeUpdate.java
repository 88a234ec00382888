/*
 * Sets how a group is shown, using the type codes in its comment. Neither class declares a
 * serialVersionUID.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class GroupShowTypeUpdate {

    public static class Request extends BaseRequest {
        public Long groupId;

        // 0：列表 1：卡片 默认0
        public Integer type;
    }

    public static class Response extends BaseResponse<Response> {

    }
}
