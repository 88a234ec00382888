/*
 * Request and response shapes for one call: the request carries a workId and an Integer pushType,
 * both null when unset, and the response has no payload.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 设置作品公开或私密
 */
public class CircleWorkPublic {

	public static class Request extends BaseRequest {
		private static final long serialVersionUID = 4129796279648301843L;

		public Long workId;
		public Integer pushType;
	}

	public static class Response extends BaseResponse<Response> {
		private static final long serialVersionUID = -6708138157572141869L;
	}
}
