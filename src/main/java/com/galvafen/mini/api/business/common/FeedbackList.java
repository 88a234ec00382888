/*
 * Request and response types for the paged feedback list: the request reuses BasePage.Request for
 * paging, and the response passes its own type to BaseResponse and nests a page bean holding
 * totals and FeedbackInfo items.
 */
package com.galvafen.mini.api.business.common;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.common.FeedbackInfo;

import java.util.List;

/**
 * 反馈列表
 */
public class FeedbackList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 9076898777524143241L;
    }

    public static class Response extends BaseResponse<Response> {
        private static final long serialVersionUID = -862698284939254699L;
        //未回复的条数
        private int unRevertCount;
        //意见反馈列表
        private SimpleResponsePageInfoBean simpleResponsePageInfo;

        /**
         * Being a primitive int, the count reads 0 rather than null when never set, so 0 cannot
         * tell an absent value from no unanswered items.
         */
        public int getUnRevertCount() {
            return unRevertCount;
        }

        public SimpleResponsePageInfoBean getSimpleResponsePageInfo() {
            return simpleResponsePageInfo;
        }

        /**
         * Page metadata plus the current page's items; the three counts default to 0 and list
         * stays null, not empty, when nothing writes it.
         */
        public static class SimpleResponsePageInfoBean {
            private int total;
            private int pages;
            private int currentPage;
            private List<FeedbackInfo> list;

            public int getTotal() {
                return total;
            }

            public int getPages() {
                return pages;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public List<FeedbackInfo> getList() {
                return list;
            }
        }
    }
}
