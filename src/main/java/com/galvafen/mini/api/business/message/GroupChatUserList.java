/*
 * Pages through group members. The request is BasePage.Request with a groupId added, and the
 * response is BasePage.Response typed to GroupMemberInfo.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.message.GroupMemberInfo;

public class GroupChatUserList {

    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 6323439416163418076L;

        public Long groupId;
    }

    public static class Response extends BasePage.Response<GroupMemberInfo> {
        private static final long serialVersionUID = 8616046853913576584L;
    }
}
