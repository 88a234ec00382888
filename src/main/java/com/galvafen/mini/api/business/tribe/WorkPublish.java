/*
 * Request and response pair for publishing a work, plus the numeric codes used by the request's
 * type field, with a response typed on a Long.
 */
package com.galvafen.mini.api.business.tribe;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

/**
 * 发布作品
 */

public class WorkPublish {
    /**
     * Codes for Request.type are 1 for image, 2 for video and 3 for text, and
     * SystemWorkPublish.Request.type uses the same values.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_TEXT = 3;

    public static class Request extends BaseRequest {

        private static final long serialVersionUID = -6532943012603273817L;

        public String address;// 地理位置信息
        public String title;// 标题
        public String city;
        public String province;
        /**
         * Boxed Integer, so it may be null, and unboxing it to compare with the int constants
         * throws NullPointerException in that case.
         */
        public Integer type;// 类型，1:图片；2:视频；3:文字。
        public String clientId;// 客户端唯一标志
        public Long id;
        public Integer days;
        /**
         * longitude and latitude are boxed Double, so each may be null on its own, apart from
         * address, city and province.
         */
        public Double longitude;
        public Double latitude;
        public Long createTime;
        public Long cardId;
        public Integer cardType;
        public String cardTitle;

        public List<WorkObj> workObjects;//文件列表,orderIndex字段从1开始

    }

    public static class Response extends BaseResponse<Long> {

        private static final long serialVersionUID = 4345419718907261342L;
    }
}
