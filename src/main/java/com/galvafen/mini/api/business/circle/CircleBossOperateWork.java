/*
 * Request and response shapes for one call: the request names a userId and a workId, and the
 * response carries no payload of its own.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 管理员操作作品
 */
public class CircleBossOperateWork {

	public static class Request extends BaseRequest {
		private static final long serialVersionUID = 4102937331903318877L;
		public Long userId;
		public Long workId;
	}

	public static class Response extends BaseResponse<Response> {
		private static final long serialVersionUID = -9097336774772322130L;
	}
}
