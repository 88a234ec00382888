/*
 * Casts a vote in a group. The request names the group, the vote and the chosen item, and the
 * response returns a GroupVoteInfo payload.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.GroupVoteInfo;

public class GroupVote {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -5497542128134090862L;

        public Long groupId;

        public Long voteId;

        public Long itemId;
    }

    public static class Response extends BaseResponse<GroupVoteInfo> {
        private static final long serialVersionUID = 2857547920906612620L;
    }
}
