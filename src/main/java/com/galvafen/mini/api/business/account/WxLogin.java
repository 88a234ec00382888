/*
 * Carries a login exchange: the request sends a single code string, and the response returns a
 * token, an openid and an old-user flag through its accessors.
 */
package com.galvafen.mini.api.business.account;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 微信登录
 */
public class WxLogin {
	public static class Response extends BaseResponse<Response> {
		
		private static final long serialVersionUID = -310879191349071466L;
		
		
		private String token;
		
		private String openid;
		
		private Integer isOldUser;

		public String getToken() {
			return token;
		}

		public String getOpenid() {
			return openid;
		}

		public void setIsOldUser(Integer isOldUser) {
			this.isOldUser = isOldUser;
		}

		public Integer getIsOldUser() {
			return isOldUser;
		}
		
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = -5454773745515543875L;
		
		/**
		 * A public field, so callers read and write it directly rather than through accessors.
		 */
		public String code;
		
	}
}
