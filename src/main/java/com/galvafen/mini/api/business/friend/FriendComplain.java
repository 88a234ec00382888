/*
 * Request and response types for reporting a friend's post: the request names the reported user
 * and post, a numeric report type and free-text content, while the response adds no fields to
 * BaseResponse.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 上传好友动态举报信息
 */
public class FriendComplain {
    public static class Response extends BaseResponse<FriendComplain.Response> {
        private static final long serialVersionUID = -5321214062971164422L;
    }

    public static class Request extends BaseRequest {

        /**
         * 被举报id
         */
        public Long userId;
        /**
         * 举报动态id
         */
        public Long workId;

        /**
         * 类型
         */
        public Integer type;

        /**
         * 举报内容
         */
        public String content;

        private static final long serialVersionUID = 7576313061067038142L;
    }
}
