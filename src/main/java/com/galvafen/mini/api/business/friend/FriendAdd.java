/*
 * Request and response types for adding a friend: the request names the friend by ID with a
 * remark, and the response passes its own type to BaseResponse without adding fields.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 加好友
 */
public final class FriendAdd {
    public static class Response extends BaseResponse<FriendAdd.Response> {
        private static final long serialVersionUID = 7554364960243113024L;
    }

    public static class Request extends BaseRequest {

        /**
         * 好友id
         */
        public Long friendId;

        /**
         * 备注
         */
        public String remark;

        private static final long serialVersionUID = -8711147576728280565L;
    }
}
