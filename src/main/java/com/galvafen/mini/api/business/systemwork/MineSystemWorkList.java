/*
 * Paged request and response for listing system works, one page of MineSystemWorkInfo per call,
 * built on the shared BasePage types.
 */
package com.galvafen.mini.api.business.systemwork;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.systemwork.MineSystemWorkInfo;

/**
 * 系统作品更多
 */

public class MineSystemWorkList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 6817738926613974669L;

        /**
         * Boxed, so it is null when the request omits it.
         */
        public Long workId;//系统作品Id
    }

    public static class Response extends BasePage.Response<MineSystemWorkInfo> {
        private static final long serialVersionUID = 6179049270681044033L;
    }
}
