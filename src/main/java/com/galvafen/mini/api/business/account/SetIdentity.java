/*
 * Identity constants, and the request and empty reply for setting the user's identity.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 设置身份
 *
 */

public class SetIdentity {
    /**
     * These three values match the codes listed on Request.identity.
     */
    public static int IDENTITY_MIDDLE = 1;
    public static int IDENTITY_UNIVERSITY = 2;
    public static int IDENTITY_WORK = 3;

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 7777044162814574114L;

        /**
         * 身份 1-学生（初中、高中）2-大学 3-工作
         */
        public Integer identity;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 8745241148271807405L;


    }
}
