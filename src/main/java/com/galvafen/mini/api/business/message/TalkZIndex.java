/*
 * Carries work, session, position and type values for a talk item. The status field chooses
 * between adding and changing it.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class TalkZIndex {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -4013425443626022978L;

        public Long workId;

        public Long sessionId;

        public Integer top;

        public Integer type;

        public Long id;

        public Integer status; // status 判断是修改方式还是添加方式, null添加,1修改
    }

    /**
     * Uses the raw BaseResponse type with no type argument, so its payload type goes unchecked by
     * the compiler.
     */
    public static class Response extends BaseResponse {
        private static final long serialVersionUID = 1743351929299417963L;
    }
}
