/*
 * Request and response pair for joining a voice group, whose response is typed on
 * AgoraToken.Response so the join reply reuses that token shape.
 */
package com.galvafen.mini.api.business.voiceCall;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class JoinChattingGroup {

    public static class Request extends BaseRequest{

        private static final long serialVersionUID = 7903739562182547255L;

        /**
         * The group id is a String here, while QuitChattingGroup.Request carries it as a Long.
         */
        public String channel;// 语音群Id
    }

    public static class Response extends BaseResponse<AgoraToken.Response>{

        private static final long serialVersionUID = 2734285284611280543L;
    }
}
