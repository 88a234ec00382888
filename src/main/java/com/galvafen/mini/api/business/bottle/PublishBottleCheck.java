/*
 * Sends a title and an image string for checking, and returns the outcome typed as
 * PublishCheckBottleInfo rather than as a self-typed response.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.bottle.PublishCheckBottleInfo;

public class PublishBottleCheck {

	public static class Request extends BaseRequest {

		private static final long serialVersionUID = 4815266884104647612L;

		public String title;
		public String image;
	}

	public static class Response  extends BaseResponse<PublishCheckBottleInfo>{
		private static final long serialVersionUID = -7901969100014975738L;

	}
}
