package com.galvafen.mini.info.message;

import com.galvafen.mini.api.business.BasePage;

import java.io.Serializable;
import java.util.List;

public class GroupTalkCommentListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ClockInCommentInfo> commentList;
    private Integer currentPage;
    private Integer pages;

    public List<ClockInCommentInfo> getCommentList() {
        return commentList;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPages() {
        return pages;
    }

    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 1L;
        public Long groupId;
        public Long worksId;
    }
}
