package com.galvafen.mini.info.message;

import com.galvafen.mini.api.business.BasePage;

import java.io.Serializable;
import java.util.List;

public class GroupTalkChildCommentListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ClockInCommentInfo> commentList;

    public List<ClockInCommentInfo> getCommentList() {
        return commentList;
    }

    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = 1L;
        public Long groupId;
        public Long parentCommentId;
    }
}
