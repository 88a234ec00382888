/*
 * Files a complaint about a work: the request carries the work id, a type code, free-text content
 * and a user id, and the response declares no fields.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class BottleComplain {
	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = -8764155590337638525L;
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = 7166292043284102294L;
		
		public Long workId;
		
		public Integer type;
		
		public String content;
		//举报自己的userId
		public Long userId;
		
	}
}
