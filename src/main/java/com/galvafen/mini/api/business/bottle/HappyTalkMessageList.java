/*
 * Fetches talk messages for one work: the request gives the work id and a limitTime value, and the
 * response wraps a list of TalkMessageInfo.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.TalkMessageInfo;

import java.util.List;

public class HappyTalkMessageList {

	public static class Response extends BaseResponse<List<TalkMessageInfo>> {

		private static final long serialVersionUID = 6069000603714641077L;
		
	}
	
	public static class Request extends BaseRequest{

		private static final long serialVersionUID = -4829717530606639174L;
		
		public Long limitTime;
		
		public Long workId;
		
	}
}
