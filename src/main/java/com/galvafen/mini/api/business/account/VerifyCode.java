/*
 * Type constants and bodies for requesting a verification code for a phone and for checking one;
 * the reply is empty.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 获取验证码
 *
 */

public class VerifyCode {

    public static final Byte TYPE_VERIFY_PHONE = 0;
    /**
     * 供账户使用的验证码
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UPDATE_PWD = 2;
    public static final int TYPE_CANCELLATION = 3;

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 4376076380214383324L;

        public String phone;
        /**
         * Carries one of the TYPE_ constants; a null type is left out of the sign.
         */
        public Integer type;
    }

    /**
     * Separate from Request, so the check signs phone and verifyCode with no type key.
     */
    public static class CheckRequest extends BaseRequest {
        private static final long serialVersionUID = -4880685442859376293L;

        public String phone;
        public String verifyCode;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -85163596678486029L;


    }
}
