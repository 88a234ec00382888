/*
 * Request and response types for acting on a friend request: the request identifies it by id,
 * Response adds no fields, and PassResponse returns three IDs through getters.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 好友请求
 */
public final class FriendOperate {
    /**
     * Its three Long fields have no setters here and stay null unless written reflectively, so
     * readers should null-check each getter result.
     */
    public static class PassResponse extends BaseResponse<FriendOperate.PassResponse> {
        private Long id;
        private Long userId;
        private Long friendId;

        public Long getFriendId() {
            return friendId;
        }

        public Long getId() {
            return id;
        }

        public Long getUserId() {
            return userId;
        }

        private static final long serialVersionUID = 6430824252965930832L;
    }

    public static class Response extends BaseResponse<FriendOperate.Response> {
        private static final long serialVersionUID = 7554364960243113024L;
    }

    public static class Request extends BaseRequest {

        /**
         * id
         */
        public Long id;

        private static final long serialVersionUID = -8711147576728280565L;
    }
}
