/*
 * Request and response pair for paging through the works linked to one plus-one item, reusing the
 * shared BasePage paging types with WorkInfo entries.
 */
package com.galvafen.mini.api.business.plusone;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.tribe.WorkInfo;

/**
 * 我的加一更多
 */
public class PlusIOneWorks {
    public static class Request extends BasePage.Request {

        private static final long serialVersionUID = 4818368039029031009L;
        /**
         * Boxed Long, so it stays null when the sender leaves it out.
         */
        public Long plusOneId;//加一id
    }

    public static class Response extends BasePage.Response<WorkInfo> {
        private static final long serialVersionUID = 4724514711204610381L;
    }
}
