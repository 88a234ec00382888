/*
 * Pages through bottles: the request extends the shared page request with an hour value, and the
 * response is a page of BottleInfo items.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.bottle.BottleInfo;

public class BottleList {
	public static class Response extends BasePage.Response<BottleInfo> {
		
		private static final long serialVersionUID = 1632821537760393349L;
		
	}
	
	public static class Request extends BasePage.Request{

		private static final long serialVersionUID = -4348401643605737000L;
		
		public Integer hour;
		
		
	}
}
