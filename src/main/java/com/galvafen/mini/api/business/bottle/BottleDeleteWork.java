/*
 * Asks for deletion of a work named by a single id field; the response declares nothing beyond
 * BaseResponse.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class BottleDeleteWork {
	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = 3297469505945996872L;
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = 6551292088743609726L;
		
		public Long id;
		
	}
}
