/*
 * Creates a group from a list of Long ids. The response payload type is borrowed from
 * QuitChattingGroup.Response in the voiceCall package rather than declared here.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.voiceCall.QuitChattingGroup;

import java.util.List;

public class GroupCreate {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -7220770101588329109L;

        public List<Long> idList;

    }


    public static class Response extends BaseResponse<QuitChattingGroup.Response> {
        private static final long serialVersionUID = 2820170822857436113L;

    }
}
