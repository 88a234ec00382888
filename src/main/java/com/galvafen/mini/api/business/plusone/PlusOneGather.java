/*
 * Request and response pair that asks for a plus-one summary tied to one card, with a response
 * typed on PlusOneSummaryInfo.
 */
package com.galvafen.mini.api.business.plusone;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;

public final class PlusOneGather {
    public static class Request extends BaseRequest{
        private static final long serialVersionUID = -4768216530366404041L;
        /**
         * Selects the card whose summary is requested; as a boxed Long it is null when unset.
         */
        public Long cardId;
    }
    public static class Response extends BaseResponse<PlusOneSummaryInfo>{
        private static final long serialVersionUID = 841362294780305303L;
    }
}
