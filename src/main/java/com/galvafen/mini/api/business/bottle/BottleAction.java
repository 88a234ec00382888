/*
 * Describes a review action on one work: the request names the work by workId and gives an integer
 * type code, and the response declares no extra fields.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 瓶子审核
 * 
 *
 */
public class BottleAction {
	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = -3004103889626223995L;
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = 8334467717378397059L;
		
		public Long workId;
		
		public Integer type;//10:同意 20:不同意（删除）
		
	}
}
