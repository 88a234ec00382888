/*
 * Pages system work messages. The request adds nothing to BasePage.Request, and the response is
 * BasePage.Response typed to SystemWorkMessageInfo.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.message.SystemWorkMessageInfo;

public class SystemWorkMessage {

    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 3117595820740528615L;
    }

    public static class Response extends BasePage.Response<SystemWorkMessageInfo> {
        private static final long serialVersionUID = -5908163336837827307L;
    }
}
