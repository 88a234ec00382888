/*
 * Pages through SystemBottleInfo items; the request adds a workId and a lastCommentId on top of
 * the shared page request fields.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.bottle.SystemBottleInfo;

/**
 * 系统小作业获取
 */
public class SystemWorkList {
	public static class Response extends BasePage.Response<SystemBottleInfo> {
		
		private static final long serialVersionUID = 8616046853913576584L;
		
	}
	
	public static class Request extends BasePage.Request{

		private static final long serialVersionUID = 6323439416163418076L;
		public Long lastCommentId;
		public Long workId;

	}
}
