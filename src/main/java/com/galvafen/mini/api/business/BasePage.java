/*
 * Holds the shared paging defaults for list requests and the paged response shape that list
 * endpoints return.
 */
package com.galvafen.mini.api.business;

import java.util.List;

/**
 * 列表相关 接口文档
 */

public class BasePage {
    public static final int PAGE_FIRST = 1;
    public static final int PAGE_SIZE = 10;

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 4236139179803261394L;

        /**
         * Pages start at 1. Because these are public boxed fields they are signed too, so page=1,
         * rows=10 and lastReadId=-1 appear in the sign unless they are set to null.
         */
        public Integer page = PAGE_FIRST;
        public Integer rows = PAGE_SIZE;
        public Long lastReadId = -1L;
    }

    /**
     * The type argument makes getContent return another Response<T>, so total, pages, list and the
     * rest are read from that content object.
     */
    public static class Response<T> extends BaseResponse<Response<T>> {
        private static final long serialVersionUID = -7134244271801408904L;
        private long total;
        private int pages;
        private List<T> list;
        private int excellentNum;
        private long lastReadId;

        public long getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<T> getList() {
            return list;
        }

        public int getExcellentNum() {
            return excellentNum;
        }

        public long getLastReadId() {
            return lastReadId;
        }
    }
}
