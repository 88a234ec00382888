/*
 * Request and response types for inviting a friend; the request holds a single user ID and the
 * response passes its own type to BaseResponse without adding fields.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 邀请好友
 */
public final class FriendInvite {
    public static class Response extends BaseResponse<FriendInvite.Response> {
        private static final long serialVersionUID = -3214304174487768808L;
    }

    public static class Request extends BaseRequest {

        /**
         * 用户ID
         */
        public Long userId;

        private static final long serialVersionUID = 2736196599694582389L;
    }
}
