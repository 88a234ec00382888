/*
 * Request and response shapes for one call: the request carries a primitive workId, 0 when unset,
 * and the response has no payload.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 
 * 隐藏好友作品
 *
 */
public class CircleWorkHide {

	public static class Request extends BaseRequest {
		private static final long serialVersionUID = -5975168455345253100L;

		public long workId;
	}

	public static class Response extends BaseResponse<Response> {
		private static final long serialVersionUID = -2077219172838393331L;
	}
}
