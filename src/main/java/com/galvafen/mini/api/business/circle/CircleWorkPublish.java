/*
 * Request and response shapes for one call: the request gathers a type code, title, location,
 * topic ids, WorkObj entries and card fields, and the response wraps a single Long.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

/**
 * 发布作品
 */
public class CircleWorkPublish {
    /**
     * Codes for Request.type: 1 image, 2 video, 3 text, 4 voice.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_VOICE = 4;

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -6497749477029795309L;

        public Integer type;

        public Long createTime;
        public String title;

        public Double latitude;
        public Double longitude;
        public String province;
        public String city;
        public String address;

        /**
         * These two start at 0 on a Request built with new, unlike the other boxed fields, which
         * start null.
         */
        public Integer excellentStatus = 0;//是否为优秀作品(0为否，1为是)
        public Integer friendSwitch = 0;//是否允许朋友看我的作品(0不允许，1允许，默认为0)
        public List<Long> topics;//话题列表
        public List<WorkObj> workObjects;

        public Long cardId;
        public Integer cardType;
        
        public String cardTitle;
        public Integer fileSize;
        public Integer days;
        
        public String clientId;
    }

    /**
     * Its payload is a Long rather than a response object.
     */
    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = 2484200475731214637L;
    }
}
