/*
 * Request and response types for viewing a friend's card: the request carries a user ID and a work
 * ID described as a post ID, and the response is a BaseResponse typed with FriendUserInfo.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.friend.FriendUserInfo;

/**
 * 查看好友名片
 */
public final class FriendCard {
    public static class Response extends BaseResponse<FriendUserInfo> {
        private static final long serialVersionUID = -1741336576105859422L;
    }

    public static class Request extends BaseRequest {
        //用户ID
        public Long userId;

        //代表动态ID
        public Long workId;

        private static final long serialVersionUID = -7015550090345524256L;
    }
}
