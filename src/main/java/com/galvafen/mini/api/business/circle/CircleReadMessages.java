/*
 * Request and response shapes for one call: the request carries the ids as a single String, and
 * the response has no payload of its own.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 读取消息
 */
public class CircleReadMessages {

	public static class Request extends BaseRequest {
		private static final long serialVersionUID = 9061272192664958114L;
		public String ids;
	}

	public static class Response extends BaseResponse<Response> {
		private static final long serialVersionUID = 8419906126514497578L;
	}
}
