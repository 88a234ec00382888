/*
 * Request and empty reply for setting the personal background by object id; only a non-empty
 * objectId enters the sign.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 设置个人背景
 *
 */

public class PersonalBg {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -5694914641941985488L;
        public String objectId;
    }


    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 1732945222994600850L;


    }


}
