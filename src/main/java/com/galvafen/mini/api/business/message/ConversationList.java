/*
 * Fetches a list of ConversationInfo as the response payload. The request holds one limitTime
 * value, and there is no BasePage paging wrapper.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.message.ConversationInfo;

import java.util.List;

public class ConversationList {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -8470667339013799449L;

        public Long limitTime;
    }

    public static class Response extends BaseResponse<List<ConversationInfo>> {
        private static final long serialVersionUID = 3964610573610606393L;
    }
}
