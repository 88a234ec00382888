/*
 * Request and response types for setting a friend remark; the request carries an id field and the
 * new remark text, and the response adds nothing to BaseResponse.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 好友备注
 */
public final class FriendModify {
    public static class Response extends BaseResponse<FriendModify.Response> {
        private static final long serialVersionUID = 234573385948345724L;
    }

    public static class Request extends BaseRequest {

        /**
         * id
         */
        public Long id;

        /**
         * 好友备注
         */
        public String friendRemark;

        private static final long serialVersionUID = 2746599951428162267L;
    }
}
