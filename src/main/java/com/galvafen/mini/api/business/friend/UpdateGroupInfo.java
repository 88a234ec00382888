/*
 * Request and response types for updating a group: the request carries the group ID, a new name
 * and an Integer flag for disabling talk, and the response adds no fields.
 */
package com.galvafen.mini.api.business.friend;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 更新群组信息
 */
public class UpdateGroupInfo {
    public static class Response extends BaseResponse<UpdateGroupInfo.Response> {
        private static final long serialVersionUID = -4179899074117951848L;
    }

    public static class Request extends BaseRequest {
        /**
         * 群ID
         */
        public Long groupId;

        /**
         * 群名称
         */
        public String groupName;

        /**
         * 是否禁言
         */
        public Integer disableTalk;

        private static final long serialVersionUID = -7216952068103993181L;
    }
}
