/*
 * Request and reply bodies for binding a phone number to an account, together with profile fields;
 * the reply reports a checked flag.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 绑定手机
 */

public class BindPhone {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 3364185068214747036L;

        public String phone;
        public String nickName;
        public String photo;
        /**
         * Signed like the other strings, with spaces and asterisks removed from the signed copy
         * only.
         */
        public String password;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -6344276077821067552L;
        private Boolean checked;

        public Boolean getChecked() {
            return checked;
        }

    }
}
