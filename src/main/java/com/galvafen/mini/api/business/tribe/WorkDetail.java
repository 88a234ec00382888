/*
 * Request and response pair for one work's detail typed on WorkInfo, whose request declares no
 * field beyond what BaseRequest already has.
 */
package com.galvafen.mini.api.business.tribe;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkInfo;

/**
 * 作品详情
 */

public class WorkDetail {
    public static class Request extends BaseRequest{

        private static final long serialVersionUID = 5739815556927270696L;
    }

    public static class Response extends BaseResponse<WorkInfo>{

        private static final long serialVersionUID = -2745212898348891192L;
    }
}
