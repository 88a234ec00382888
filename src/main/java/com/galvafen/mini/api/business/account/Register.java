/*
 * Request and reply for creating an account from phone, nickname, photo, password, verification
 * code, code and channel. The reply returns the new user's id and profile fields.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 注册新用户
 */

public class Register {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 5386873649590211065L;

        public String phone;
        public String nickName;
        public String photo;
        public String password;
        /**
         * verifyCode and code are separate sign keys. A null or empty code is skipped by the
         * signer rather than signed as empty.
         */
        public String verifyCode;
        public String code;
        public String channel;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 3447683989641255547L;
        private String userId;
        private String phone;
        private String nickName;
        private String photo;

        public String getUserId() {
            return userId;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }


    }
}
