/*
 * Paged listing of the works of one user chosen by userId, each page typed on WorkInfo through the
 * shared BasePage response.
 */
package com.galvafen.mini.api.business.tribe;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.tribe.WorkInfo;

public class UserWorksList {

    public static class Request extends BasePage.Request{

        private static final long serialVersionUID = -7793253116796344831L;
        /**
         * Boxed, so it stays null until set.
         */
        public Long userId;
    }

    public static class Response extends BasePage.Response<WorkInfo>{

        private static final long serialVersionUID = -1418162145267306304L;

    }
}
