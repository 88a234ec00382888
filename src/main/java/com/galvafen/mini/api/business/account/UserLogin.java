/*
 * Request and reply for phone and password login; the reply carries an openid and a token.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 用户密码登录
 *
 */

public class UserLogin {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 517882335487866894L;
        public String phone;
        /**
         * Signed under the key pwd, with spaces and asterisks removed from the signed copy only.
         */
        public String pwd;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -7468350377587539515L;
        private String openid;
        private String token;

        public String getOpenid() {
            return openid;
        }

        public String getToken() {
            return token;
        }


    }
}
