/*
 * Loads chat messages as a list of ChatMessageInfo, filtered by query type and scoped by work,
 * session, group or user. Paging follows limitTime: per its comment, the first call sends 0 and
 * each later call sends the value from the last item the server returned. On the first call,
 * sessionId is also 0.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.ChatMessageInfo;

import java.util.List;

public class MessageUser {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 4140842160689753538L;

        /**
         * 参数 1：我发布的 2:我评论的 3：@我的
         */
        public Integer queryType;

        /**
         * 作品Id
         */
        public Long workId;

        /**
         * 上次加载的最后一条通知的时间,落库的通知时间，
         * 首次进入该值为0，
         * 加载下一页的时候用服务器返回的最后一条的值
         */
        public Long limitTime;

        /**
         * 会话id 首次进入该值为0
         */
        public Long sessionId;

        /**
         * 群id
         */
        public Long groupId;

        /**
         * 用户id
         */
        public Long userId;
    }

    public static class Response extends BaseResponse<List<ChatMessageInfo>> {
        private static final long serialVersionUID = 7585617622083180976L;
    }
}
