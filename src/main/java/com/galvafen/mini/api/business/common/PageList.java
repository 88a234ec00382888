/*
 * Paged-list request type that adds no fields to BasePage.Request.
 */
package com.galvafen.mini.api.business.common;

import com.galvafen.mini.api.business.BasePage;

//列表分页
public class PageList {
    public static class Request extends BasePage.Request{
        private static final long serialVersionUID = -8126966550991857852L;
    }
}
