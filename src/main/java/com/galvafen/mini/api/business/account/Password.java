/*
 * Request bodies for resetting a password with a verification code and for changing it with the
 * old one, plus an empty reply.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 修改密码
 *
 */

public class Password {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 2735569791455601632L;

        public String phone;
        public String verifyCode;
        /**
         * Passwords are signed like any other string, with spaces and asterisks dropped from the
         * signed copy only.
         */
        public String newPwd;
    }

    /**
     * Holds both old and new password; the fields are signed in key order, whatever their
     * declaration order.
     */
    public static class UpdateRequest extends BaseRequest {
        private static final long serialVersionUID = -6426138796954300534L;
        public String oldPwd;
        public String newPwd;
        public String phone;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -5532367010761084930L;


    }
}
