package com.galvafen.mini.info.message;

import java.io.Serializable;
import java.util.List;

public class GroupVoteInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long voteId;
    private Integer voteStatus;
    private Integer userVoteStatus;
    private List<VoteItemList> voteItemList;

    public Long getVoteId() {
        return voteId;
    }

    public Integer getVoteStatus() {
        return voteStatus;
    }

    public Integer getUserVoteStatus() {
        return userVoteStatus;
    }

    public List<VoteItemList> getVoteItemList() {
        return voteItemList;
    }
}
