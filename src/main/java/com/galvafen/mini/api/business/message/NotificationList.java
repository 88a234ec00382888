/*
 * Pages notifications by position rather than by page number. Per its comments, the first call
 * sends rows 100 and lastId 0, and each next call sends the last item's sequence number. The
 * payload is a plain List of NotificationInfo.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.NotificationInfo;

import java.util.List;

public class NotificationList {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -5893608206164237658L;

        /**
         * 首次查询默认为100,后面传前端
         */
        public Integer rows;

        /**
         * 首次查询默认是0 ,上次查询的最后一条数据的序号
         */
        public Long lastId;
    }

    public static class Response extends BaseResponse<List<NotificationInfo>> {
        private static final long serialVersionUID = -3032556594855491028L;
    }
}
