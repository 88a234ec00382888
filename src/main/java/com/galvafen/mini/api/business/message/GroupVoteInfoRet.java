/*
 * Fetches vote information for a group by group id alone. It returns the same GroupVoteInfo
 * payload type that GroupVote returns.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.GroupVoteInfo;

public class GroupVoteInfoRet {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -3625635212673850298L;

        public Long groupId;

    }

    public static class Response extends BaseResponse<GroupVoteInfo> {
        private static final long serialVersionUID = -783373646344276182L;
    }
}
