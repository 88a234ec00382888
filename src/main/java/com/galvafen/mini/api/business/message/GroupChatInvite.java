/*
 * Sends a group id and a target user id. The target id is a String rather than a Long, and the
 * response adds no fields.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class GroupChatInvite {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -7220670101588329109L;

        public Long groupId;

        public String targetUserId;
    }


    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 2820070822857436113L;


    }
}
