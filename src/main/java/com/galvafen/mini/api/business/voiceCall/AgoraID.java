/*
 * Request and response pair for assigning a user number, whose response exposes the id only
 * through a getter.
 */
package com.galvafen.mini.api.business.voiceCall;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 分配Agora用户序号
 */
public class AgoraID {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -8079049159429861414L;
    }

    public static class Response extends BaseResponse {
        private static final long serialVersionUID = -1666337487341819405L;
        /**
         * No setter or constructor writes this field, so it holds a value only when set from
         * outside the class, for example by reflection, and getAgoraId returns null otherwise.
         */
        private String agoraId;

        public String getAgoraId(){
            return this.agoraId;
        }
    }
}
