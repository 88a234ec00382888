/*
 * Request and response types for submitting feedback; the request carries the comment, a numeric
 * type, contact details and an attachment URL as public fields, and the response adds nothing to
 * BaseResponse.
 */
package com.galvafen.mini.api.business.common;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 反馈提交
 */
public class Feedback {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -5936422884156240031L;
        //评论
        public String comment;
        /**
         * 类型
         */
        public Integer type;
        //联系方式
        public String contactInformation;
        /**
         * 附件地址
         */
        public String attrUrl;
    }

    public static class Response extends BaseResponse{
        private static final long serialVersionUID = -2740506922707185160L;
    }
}
