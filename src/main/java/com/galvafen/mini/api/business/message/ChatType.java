/*
 * Defines four chat type codes as int constants and a request that sets one of them on a group
 * through its type field.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class ChatType {

    // 0 普通对话 1 语音卡片 2 打字卡片 3 语音K歌卡片
    public final static int CHAT_TYPE_GENERAL = 0;
    /**
     * The request's type field is a plain Integer, and nothing here checks that it holds one of
     * these constants.
     */
    public final static int CHAT_TYPE_VOICE = 1;
    public final static int CHAT_TYPE_TEXT = 2;
    public final static int CHAT_TYPE_VOICE_K_SONG = 3;

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -796325805376418039L;

        public Long groupId;
        // 0 普通对话 1 语音卡片 2 打字卡片 3 语音K歌
        public Integer type;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = 481512239742283950L;
    }
}
