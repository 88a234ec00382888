/*
 * Looks up show types for several groups at once. It passes their ids in one String and gets back
 * a List of GroupShowTypeInfo.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.GroupShowTypeInfo;

import java.util.List;

public class QueryGroupShowType {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 4321794249682411543L;

        public String groupIds;
    }

    public static class Response extends BaseResponse<List<GroupShowTypeInfo>> {
        private static final long serialVersionUID = -9172409731683399471L;

    }
}
