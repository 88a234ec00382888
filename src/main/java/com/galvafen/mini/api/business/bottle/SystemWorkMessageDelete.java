/*
 * Deletes messages given by ids, a single String rather than a list, so any group of ids has to
 * travel inside that one text value.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class SystemWorkMessageDelete {
	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = 1231740938881938210L;
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = -3966168888084676391L;
		
		public String ids;

	}

}
