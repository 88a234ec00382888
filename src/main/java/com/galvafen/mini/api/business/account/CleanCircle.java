/*
 * Request and empty reply bodies for cleaning or restoring a set of users by id.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

import java.util.List;

/**
 * 用户清理和解除清理
 */

public class CleanCircle {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -2849578356691969492L;

        /**
         * The signer skips List values, so these ids never enter the sign.
         */
        public List<Long> targetUserIds;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 8214142558622400283L;


    }
}
