/*
 * Pairs a request carrying one user id with a response that declares no fields of its own beyond
 * what BaseResponse supplies.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public class Visitor {
	public static class Response extends BaseResponse<Response> {

		private static final long serialVersionUID = -8549524371398394973L;

	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = 6384709793341313297L;

		public Long userId;
		
		
	}
}
