/*
 * Request and response shapes for one call: the request carries a primitive followId, and the
 * response extends BasePage.Response without naming an element type.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseRequest;

public class FollowFriend {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -1529312559751411620L;

        public long followId;

    }

    public static class Response extends BasePage.Response {
        private static final long serialVersionUID = -2347598238724047444L;
    }
}
