/*
 * Request and response types that send a list of user IDs for the blacklist; the list is a public
 * ArrayList left null until assigned, and the response adds no fields.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

import java.util.ArrayList;

public final class FriendBlackList {
    public static class Response extends BaseResponse<FriendBlackList.Response> {
        private static final long serialVersionUID = -3056920186806064258L;
    }

    public static class Request extends BaseRequest {

        /**
         * 黑名单用户Id集合
         */
        public ArrayList<Long> userIdList;

        private static final long serialVersionUID = 4378474537399713340L;
    }
}
