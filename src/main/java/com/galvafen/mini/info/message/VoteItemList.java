package com.galvafen.mini.info.message;

import java.io.Serializable;

public class VoteItemList implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private String itemName;
    private Integer voteNum;

    public Long getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getVoteNum() {
        return voteNum;
    }
}
