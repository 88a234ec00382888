/*
 * Gender constants, and the request and empty reply for setting the user's gender.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 设置性别
 *
 */

public class SetGender {
    /**
     * These two values are the ones listed for Request.gender.
     */
    public static int GENDER_BOY = 1;
    public static int GENDER_GIRL = 2;

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 7777244162814574114L;

        /**
         * 性别 1-男 2-女
         */
        public Integer gender;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 8745281148271807405L;


    }
}
