/*
 * Request and empty reply bodies for removing favorites by their ids.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

import java.util.List;

/**
 * 取消收藏
 */

public class CancelCollect {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -4416496722377228945L;

        /**
         * The signer skips List values, so the ids are not part of the sign.
         */
        public List<Long> ids;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 9099425313015893084L;


    }
}
