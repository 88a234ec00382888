/*
 * Request and empty reply for verifying a code together with its channel; each field is signed
 * only when non-empty.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 验证邀请码
 *
 */

public class VerifyInviteCode {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 2258220026161446802L;
        public String channel;
        public String code;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -5508979764839281266L;


    }
}
