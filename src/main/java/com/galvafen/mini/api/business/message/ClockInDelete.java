/*
 * Asks to delete one clock-in work by its workId. The response is parameterized with itself and
 * declares no fields.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ClockInDelete {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 2211523479588783051L;

        public Long workId;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 6031503130737468870L;
    }
}
