/*
 * Request and response types for reporting within a group: the request can name the group, the
 * user, a message by text and ID, a post, plus a numeric type and content.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 上传群组举报信息
 */
public class GroupComplain {
    public static class Response extends BaseResponse<GroupComplain.Response> {
        private static final long serialVersionUID = 9126252810994541306L;
    }

    /**
     * Every field is a public boxed or String reference, so any part left unset stays null when
     * sent.
     */
    public static class Request extends BaseRequest {

        /**
         * 被举报群id
         */
        public Long groupId;

        /**
         * 被举报人id
         */
        public Long targetUserId;

        /**
         * 被举报消息
         */
        public String msg;

        /**
         * 被举报消息id
         */
        public Long msgId;

        /**
         * 被举报动态id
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

        private static final long serialVersionUID = 350721280740951763L;
    }
}
