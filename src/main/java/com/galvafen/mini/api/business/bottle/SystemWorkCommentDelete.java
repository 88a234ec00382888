/*
 * Deletes one comment identified by commentId; the response declares no fields beyond
 * BaseResponse.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class SystemWorkCommentDelete {
	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = 4632226051993058125L;
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = -538623071599012692L;
		
		public Long commentId;

	}

}
