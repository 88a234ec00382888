/*
 * Request and response pair for deleting one work by id, whose response declares no fields of its
 * own, so only the inherited BaseResponse members come back.
 */
package com.galvafen.mini.api.business.tribe;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 删除作品
 */
public class TribeDeleteWork {
    public static class Request extends BaseRequest {

        private static final long serialVersionUID = 1704351461920604221L;

        /**
         * Boxed Long, so it is null if the sender omits it.
         */
        public Long id;// 作品id
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -2863924842791292688L;

    }
}
