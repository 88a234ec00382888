/*
 * Changes a group's avatar by group id. The response payload type is reused from
 * UserModify.Response in the account package, so any change there also changes this response.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.UserModify;

public class GroupModify {


    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -1112379253595305157L;

        public Long groupId;

        public String avatar;
    }

    public static class Response extends BaseResponse<UserModify.Response> {
        private static final long serialVersionUID = 7616415615328551393L;
    }
}
