/*
 * Request and response pair that asks whether a named channel has a voice chat, whose response is
 * typed on AgoraToken.Response. The response also holds a GenericNotify that carries a type, a
 * group id and a sender's user id.
 */
package com.galvafen.mini.api.business.voiceCall;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

import java.io.Serializable;

/**
 * 获取是否有语音聊天
 */
public class IsHaveVoiceChat {
    public static class Request extends BaseRequest{

        private static final long serialVersionUID = -3551579149472433206L;

        public String channel;// 频道名称
    }

    public static class Response extends BaseResponse<AgoraToken.Response>{

        private static final long serialVersionUID = 686263888674955033L;

        /**
         * Nothing in the class writes it, so getGenericNotify returns null unless the field was
         * filled from outside, for example by reflection.
         */
        private GenericNotify genericNotify;


        public GenericNotify getGenericNotify() {
            return genericNotify;
        }

    }

    /**
     * An inner, non-static class, so creating one with new needs an enclosing IsHaveVoiceChat
     * instance, and the static Response class cannot construct one on its own.
     */
    public class GenericNotify implements Serializable{

        private static final long serialVersionUID = -4213489384540426211L;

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
