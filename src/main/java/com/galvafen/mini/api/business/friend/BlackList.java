/*
 * Response type for the blacklist, a BaseResponse typed with a List of BlackListInfo; no request
 * type is declared here.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.friend.BlackListInfo;

import java.util.List;

/**
 * 黑名单列表
 */
public class BlackList {
    public static class Response extends BaseResponse<List<BlackListInfo>> {
        private static final long serialVersionUID = 4247703145517160951L;
    }
}
