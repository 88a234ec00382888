/*
 * Request and response pair for the detail of a public work, with a response typed on WorkInfo.
 */
package com.galvafen.mini.api.business.tribe;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkInfo;

/**
 * 公共作品的详情
 */
public class WorkPublicDetail {
    public static class Request extends BaseRequest{

        private static final long serialVersionUID = -2698683079008174245L;
        /**
         * A primitive int, unlike the boxed ids elsewhere, so it reads 0 rather than null when
         * never assigned.
         */
        public int size;
    }

    public static class Response extends BaseResponse<WorkInfo> {

        private static final long serialVersionUID = 9089494816475402545L;
    }
}
