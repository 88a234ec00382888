/*
 * Has only a response, typed on HappyOnlineInfo; no request class is declared.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseResponse;

public class HappyOnLineNumber {
	public static class Response extends BaseResponse<HappyOnlineInfo> {

		private static final long serialVersionUID = 6069000603724641077L;

	}
}
