/*
 * Request and response types for blacklisting a user: the request carries only the target user's
 * ID, and the response passes its own type to BaseResponse without adding fields.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 拉黑好友
 */
public final class FriendBlack {
    public static class Response extends BaseResponse<FriendBlack.Response> {
        private static final long serialVersionUID = -3036920186806064258L;
    }

    public static class Request extends BaseRequest {

        /**
         * 目标用户Id
         */
        public Long targetUserId;

        private static final long serialVersionUID = 4478474537399713340L;
    }
}
