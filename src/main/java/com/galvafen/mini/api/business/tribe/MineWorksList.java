/*
 * Paged request and response for listing the caller's works, whose request adds no fields, so only
 * the inherited BasePage paging fields shape the query.
 */
package com.galvafen.mini.api.business.tribe;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.tribe.WorkInfo;

/**
 * 我的作品列表
 */

public class MineWorksList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 2788049919801912560L;
    }

    public static class Response extends BasePage.Response<WorkInfo> {
        private static final long serialVersionUID = -7740331293049559042L;
    }
}
