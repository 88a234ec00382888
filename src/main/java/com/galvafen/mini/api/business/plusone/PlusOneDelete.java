/*
 * Request and response pair for deleting plus-one items, which names them in one string field
 * rather than a list.
 */
package com.galvafen.mini.api.business.plusone;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public final class PlusOneDelete {
    public static class Request extends BaseRequest{
        private static final long serialVersionUID = -8711147576728280565L;
        /**
         * Several ids travel as a single String, and this class does not fix how they are
         * separated, so the builder and the reader must agree on that format.
         */
        public String ids;
    }
    public static class Response extends BaseResponse<Response>{
        private static final long serialVersionUID = 7554364960243113024L;
    }
}
