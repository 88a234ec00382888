/*
 * Request and response shapes for one call: the request holds the comment text, a workId, a path
 * and a parentId, and the response wraps a CommentInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.CommentInfo;

public class CircleComment {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -249261482088381048L;

        public String comment;
        public Long workId;
        public String path;
        public Long parentId;
    }

    public static class Response extends BaseResponse<CommentInfo>{
        private static final long serialVersionUID = -5945773948524749248L;
    }
}
