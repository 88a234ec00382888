/*
 * Request and response pair for leaving a voice group, whose response uses the raw BaseResponse.
 * That response holds its own GenericNotify, whose fields match those of
 * IsHaveVoiceChat.GenericNotify.
 */
package com.galvafen.mini.api.business.voiceCall;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

import java.io.Serializable;

public class QuitChattingGroup {

    public static class Request extends BaseRequest{

        private static final long serialVersionUID = -1913723886189302007L;

        /**
         * A Long here but a String in JoinChattingGroup.Request, so the same group id has to be
         * converted between the two requests.
         */
        public Long channel;// 语音群Id
    }

    public static class Response extends BaseResponse{

        private static final long serialVersionUID = -7059750066191737340L;

        private GenericNotify genericNotify;

        public GenericNotify getGenericNotify() {
            return genericNotify;
        }

    }

    /**
     * An inner, non-static class, so new needs an enclosing QuitChattingGroup instance, and it is
     * a separate type from IsHaveVoiceChat.GenericNotify even though their fields match.
     */
    public class GenericNotify implements Serializable{

        private static final long serialVersionUID = -4213482384540426211L;

        private String type;
        private Long groupId;
        private Long fromUserId;

        public String getType() {
            return type;
        }

        public Long getGroupId() {
            return groupId;
        }

        public Long getfFromUserId() {
            return fromUserId;
        }

    }

}
