/*
 * Request and response types for fetching an Alibaba Cloud OSS token: the request adds nothing to
 * BaseRequest, and the response is a BaseResponse typed with AliOssTokenInfo.
 */
package com.galvafen.mini.api.business.common;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.common.AliOssTokenInfo;

/**
 * 阿里云oss获取令牌
 */
public class AliOssToken {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -2169853842625240892L;
    }

    public static class Response extends BaseResponse<AliOssTokenInfo> {
        private static final long serialVersionUID = 5313654324044221829L;
    }
}
