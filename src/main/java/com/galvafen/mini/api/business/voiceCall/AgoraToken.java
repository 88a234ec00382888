/*
 * Request and response pair that asks for a temporary token for a named channel, whose response
 * carries an assigned id and the token, each read through a getter.
 */
package com.galvafen.mini.api.business.voiceCall;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 获取Agora临时签名
 */
public class AgoraToken {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 7705921134391445650L;
        public String channel;// 频道名称
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 438222366750899619L;
        /**
         * Both fields are private with getters only, so each stays null unless written from
         * outside the class, for example by reflection.
         */
        private String agoraId;
        private String token;

        public String getAgoraId() {
            return this.agoraId;
        }

        public String getToken() {
            return this.token;
        }
    }
}
