/*
 * Fetches a user's bottle history: the request names the user by userId, and the response wraps a
 * plain list of BottleInfo rather than a paged result.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.bottle.BottleInfo;

import java.util.List;

public class HistoryBottle {
	public static class Response extends BaseResponse<List<BottleInfo>> {

		private static final long serialVersionUID = -3636876797307364480L;

	}

	public static class Request extends BaseRequest {

		private static final long serialVersionUID = 814743706570904459L;

		public Long userId;

	}
}
