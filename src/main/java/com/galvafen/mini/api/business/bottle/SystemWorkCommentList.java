/*
 * Pages through comments on one work: the page request adds a workId, and the response is a page
 * of CommentInfo items.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.tribe.CommentInfo;

public class SystemWorkCommentList {
	public static class Response extends BasePage.Response<CommentInfo> {
		
		private static final long serialVersionUID = 6721141423525310518L;
		
	}
	
	public static class Request extends BasePage.Request {
		
		private static final long serialVersionUID = 2297513518362439146L;
		
		public Long workId;

	}
}
