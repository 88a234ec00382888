/*
 * Request and response types for the data-dictionary list: the request adds no fields to
 * BaseRequest, and the response is a BaseResponse typed with a List of DictionaryInfo.
 */
package com.galvafen.mini.api.business.common;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.common.DictionaryInfo;

import java.util.List;

/**
 * 数据字典列表
 */
public class DictionaryList {
    public static class Request extends BaseRequest{
        private static final long serialVersionUID = -8032685406123366822L;
    }
    public static class Response extends BaseResponse<List<DictionaryInfo>> {
        private static final long serialVersionUID = 8181107648722640210L;
    }
}
