/*
 * Request for saving an image or a work as a favorite, with its size and type; the reply content
 * is a Long.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 收藏图片或作品
 */

public class PicCollect {
    public static final Integer COLLECT_TYPE_IMAGE = 1;//图片
    public static final Integer COLLECT_TYPE_WORK = 2;//创作

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -5184165207606448793L;

        public String objectId;
        public Long workId;
        public Integer width;
        public Integer high;
        /**
         * Takes COLLECT_TYPE_IMAGE or COLLECT_TYPE_WORK. Fields left null, such as workId for an
         * image, drop out of the sign.
         */
        public Integer type;//1-图片收藏 2-作品收藏
    }

    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = -5432964417466745535L;


    }
}
