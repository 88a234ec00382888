/*
 * Request and response pair for creating a plus-one item, with a response typed on PlusOneInfo.
 */
package com.galvafen.mini.api.business.plusone;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.one.PlusOneInfo;

public final class PlusOneAdd {
    public static class Request extends BaseRequest{
        private static final long serialVersionUID = -6661643695619949059L;
        /**
         * id, title and groupType match PlusOneUpdate.Request field for field, and all three are
         * reference types, so any field left unset stays null.
         */
        public Long id;
        public String title;
        public String groupType;
    }
    public static class Response extends BaseResponse<PlusOneInfo>{
        private static final long serialVersionUID = -5259607396404669720L;
    }
}
