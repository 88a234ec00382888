/*
 * Request and response shapes for one call: the request carries a nullable workId, and the
 * response has no payload of its own.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
* 点赞作品
*/
public class CircleWorkLike {

	public static class Request extends BaseRequest {
		private static final long serialVersionUID = -5975168255344253100L;
		
		public Long workId;
	}

	public static class Response extends BaseResponse<Response> {
		private static final long serialVersionUID = -2077219071738393331L;
	}

}
