/*
 * Sets a group's notice switch with a type of 0 or 1 as its comment gives. A null Integer can also
 * be sent, and the response adds no fields.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class GroupNoticeSwitchUpdate {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -2016897602222544042L;

        public Long groupId;

        // 0：打开 1：关闭 默认0
        public Integer type;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -5526366959081686539L;
    }
}
