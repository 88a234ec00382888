/*
 * Checks a group by id and returns a VerifyGroupInfo payload. Neither class declares a
 * serialVersionUID.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.VerifyGroupInfo;

public class VerifyGroup {

    public static class Request extends BaseRequest {

        public Long groupId;
    }

    public static class Response extends BaseResponse<VerifyGroupInfo> {
    }
}
