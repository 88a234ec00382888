/*
 * Asks whether a bottle has been deleted; the request declares no fields beyond BaseRequest, and
 * the response returns a deleted value.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 检查瓶子是否被删除
 * 
 */
public class BottleCheck {
	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = -7316805874614264077L;
		
		/**
		 * An Integer rather than a boolean, so it can be null when unset; only a getter is
		 * declared.
		 */
		private Integer deleted;

		public Integer getDeleted() {
			return deleted;
		}
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = -9109365261165216116L;
		
	
		
	}
}
