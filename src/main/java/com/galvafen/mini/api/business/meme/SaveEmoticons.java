/*
 * Request and response types for saving a custom emoticon: the request gives thumbnail width and
 * high plus an objectId string, and the response is a BaseResponse typed with Long.
 */
package com.galvafen.mini.api.business.meme;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 保存自定义表情包
 */
public class SaveEmoticons {
    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = 4981339652611294119L;
    }

    public static class Request extends BaseRequest {
        /**
         * 缩略图宽度
         */
        public Integer width;

        /**
         * 缩略图高度
         */
        public Integer high;

        /**
         * 对象名字
         */
        public String objectId;

        private static final long serialVersionUID = -6970913433572610176L;
    }
}
