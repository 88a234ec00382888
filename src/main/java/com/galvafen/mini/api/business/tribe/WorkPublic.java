/*
 * Request and response pair that makes one work public by worksId, whose response uses the raw
 * BaseResponse type with no payload type given.
 */
package com.galvafen.mini.api.business.tribe;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 公开作品
 */

public class WorkPublic {
    public static class Request extends BaseRequest{

        private static final long serialVersionUID = -2698683079008174245L;
        public Long worksId;// 作品id:
    }

    public static class Response extends BaseResponse{

        private static final long serialVersionUID = 9089494816475402545L;
    }
}
