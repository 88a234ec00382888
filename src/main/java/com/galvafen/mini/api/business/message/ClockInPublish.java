/*
 * Publishes a clock-in entry made of a card, its title, a title, a list of WorkObj items, the
 * group, a creation time, a client id and a visibility type. The response payload is a Long.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public class ClockInPublish {

    public static class Request extends BaseRequest {
        /**
         * Same value as ClockInCreate.Request's serialVersionUID. Each value is scoped to its own
         * class, so the match has no effect on serialization.
         */
        private static final long serialVersionUID = -6788043988054436682L;
        // 卡点id
        public Long cardId;
        // 卡点标题
        public String cardTitle;
        // 标题
        public String title;
        // 作品列表
        public List<WorkObj> workObjects;
        // 群id
        public Long groupId;
        // 创建时间
        public Long createTime;
        // 客户端id
        public String clientId;
        // 1：公开 2：群内公开
        public Integer type;
    }


    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = -2091454131256187491L;
    }
}
