/*
 * Request and response pair about a named chat channel, whose response is typed on
 * AgoraToken.Response and adds a numeric reason code.
 */
package com.galvafen.mini.api.business.voiceCall;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class InChatChannel {

    public static class Request extends BaseRequest{

        private static final long serialVersionUID = -3551569149472433206L;

        public String channel;// 频道名称
    }

    public static class Response extends BaseResponse<AgoraToken.Response>{

        private static final long serialVersionUID = 686263588674955033L;

        /**
         * Readable both as a public field and through getReason, and as an int it is 0 when unset,
         * which is distinct from the occupied code 1.
         */
        public int reason;// 房间被占用返回1

        public int getReason() {
            return reason;
        }
    }
}
