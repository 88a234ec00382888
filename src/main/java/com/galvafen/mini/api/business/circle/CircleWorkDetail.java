/*
 * Request and response shapes for one call: the request adds no fields to BaseRequest, and the
 * response wraps one CircleWorkInfo.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.circle.CircleWorkInfo;

public class CircleWorkDetail {

	public static class Request extends BaseRequest {
		private static final long serialVersionUID = -1655730661388569087L;

	}
	
	public static class Response extends BaseResponse<CircleWorkInfo>{
		private static final long serialVersionUID = 7361271292144730504L;
	}
}
