/*
 * Request and empty reply for setting the friend switch; friendSwitchType is signed only when it
 * is non-null.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 设置好友开关
 *
 */

public class SetFriendSwitch {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -1272773804114754465L;

        public Integer friendSwitchType;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 223233554240370255L;


    }
}
