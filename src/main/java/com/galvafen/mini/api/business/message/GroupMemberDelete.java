/*
 * Removes members from a group. userIds is a single String rather than a list, and the request
 * declares no serialVersionUID.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class GroupMemberDelete {

    public static class Request extends BaseRequest {
        public Long groupId;

        public String userIds;

    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 8441942423762463153L;
    }
}
