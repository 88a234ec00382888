/*
 * Updates a clock-in entry found by id with a title and a background image within a group. The
 * response payload is typed as Long.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ClockInUpdate {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 5221122818121045685L;

        public Long id;

        public String title;

        public Long groupId;

        public String bgImage;
    }

    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = -7010178183668555037L;
    }
}
