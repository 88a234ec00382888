/*
 * Request and reply for logging in with QQ credentials and profile data; the reply carries a token
 * and an old-user flag.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * QQ登录
 *
 */

public class QQLogin {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -4254956477537638734L;
        public String openId;
        public String accessToken;
        public String nickName;
        /**
         * Boxed, so it can stay null, which keeps it out of the sign.
         */
        public Integer gender;
        public String photo;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 9109758817299224428L;

        private String token;
        private Integer isOldUser;

        public String getToken() {
            return token;
        }

        public Integer getIsOldUser() {
            return isOldUser;
        }
    }


}
