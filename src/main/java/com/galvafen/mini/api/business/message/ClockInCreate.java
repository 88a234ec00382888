/*
 * Creates a clock-in entry for a group from a background image and a title. Unlike most responses
 * here, the payload type is ClockInInfo rather than the response class itself.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.ClockInInfo;

public class ClockInCreate {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -6788043988054436682L;

        public Long groupId;

        public String bgImage;

        public String title;
    }

    public static class Response extends BaseResponse<ClockInInfo> {
        private static final long serialVersionUID = -2091454131256187491L;
    }
}
