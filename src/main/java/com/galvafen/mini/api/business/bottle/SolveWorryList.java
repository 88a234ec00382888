/*
 * Lists bottles: the request gives a size plus start and end times, and the response wraps a plain
 * list of BottleListInfo, not a page.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.bottle.BottleListInfo;

import java.util.List;

public class SolveWorryList {
	public static class Response extends BaseResponse<List<BottleListInfo>> {
		private static final long serialVersionUID = 4591477356258008552L;
	}

	public static class Request extends BaseRequest {

		private static final long serialVersionUID = 8775503155287142103L;
		public Integer size;
		public Long startTime;
		public Long endTime;

	}
}
