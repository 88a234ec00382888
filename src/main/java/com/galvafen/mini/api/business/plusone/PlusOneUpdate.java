/*
 * Request and response pair for editing a plus-one item, whose request has the same three fields
 * as PlusOneAdd.Request.
 */
package com.galvafen.mini.api.business.plusone;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

public final class PlusOneUpdate {
    public static class Request extends BaseRequest{
        private static final long serialVersionUID = 3243704343250154357L;
        /**
         * id picks the item to edit, and title and groupType go with it; being boxed or String,
         * each may arrive as null.
         */
        public Long id;
        public String title;
        public String groupType;
    }
    public static class Response extends BaseResponse<Response>{
        private static final long serialVersionUID = 841362294780305303L;
    }
}
