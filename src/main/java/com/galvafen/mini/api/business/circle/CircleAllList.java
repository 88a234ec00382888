/*
 * Request and response shapes for one call: a BaseRequest carrying lastId and rows, answered by a
 * BasePage.Response page of CircleWorkInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.info.circle.CircleWorkInfo;

public class CircleAllList {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 2383983826512720847L;

        public Long lastId;
        /**
         * Boxed like lastId, so both stay null rather than 0 when unset.
         */
        public Integer rows;
    }

    public static class Response extends BasePage.Response<CircleWorkInfo> {
        private static final long serialVersionUID = 2294931919162959862L;
    }
}
