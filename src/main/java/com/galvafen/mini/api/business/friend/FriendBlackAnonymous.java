/*
 * Request and response types for blacklisting an anonymous user; unlike FriendBlack, the request
 * pairs the target user ID with an Integer source giving the user type, and the response adds
 * nothing.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 拉黑匿名用户
 */
public final class FriendBlackAnonymous {
    public static class Response extends BaseResponse<FriendBlackAnonymous.Response> {
        private static final long serialVersionUID = -3036920186906064258L;
    }

    public static class Request extends BaseRequest {

        /**
         * 目标用户Id
         */
        public Long targetUserId;

        /**
         * 用户类型
         */
        public Integer source;

        private static final long serialVersionUID = 4478574537399713340L;
    }
}
