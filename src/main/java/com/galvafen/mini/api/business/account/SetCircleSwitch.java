/*
 * Request and empty reply for setting the circle switch; both Integer fields are signed when set
 * and dropped when null.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 设置时光相册开关
 */

public class SetCircleSwitch {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -1272763804114754465L;

        public Integer timeFrameType;

        public Integer switchType;  //时光相册开关类型
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 223233553240370255L;


    }
}
