/*
 * Request and response shapes for one call: the request carries only a nullable workId, and the
 * response has no payload of its own.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 删除作品
 */
public class CircleDeleteWork {

	public static class Request extends BaseRequest {
		private static final long serialVersionUID = -8356991779815202082L;
		public Long workId;
	}

	public static class Response extends BaseResponse<Response> {
		private static final long serialVersionUID = 2045954767166804297L;
	}
}
