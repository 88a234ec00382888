/*
 * Pages talk messages for one work through BasePage, with the response typed to TalkMessageInfo.
 * The whole outer class is marked deprecated, so uses of its nested types draw compiler warnings.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.message.TalkMessageInfo;

@Deprecated
public class WorkMessage {

    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = -8238600971890112688L;

        public Long workId;
    }

    public static class Response extends BasePage.Response<TalkMessageInfo> {
        private static final long serialVersionUID = -758464857884860379L;
    }
}
