/*
 * Posts a comment on a work, where parentId names the comment being replied to, and the response
 * is typed on CommentInfo.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.CommentInfo;

public class SystemWorkComment {
	public static class Response extends BaseResponse<CommentInfo> {

		private static final long serialVersionUID = -5945773948524749248L;
		
	}

	public static class Request extends BaseRequest {
		public Long workId;
		public String comment;
		/**
		 * 回复id
		 */
		public Long parentId;
	}

}
