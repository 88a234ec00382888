package com.galvafen.miao.homepage.message;

public class UpdateFriendRemark {

    public String remark;
    public Long friendId;
    public Integer friend;
    public Integer groupNotNotice;

    public UpdateFriendRemark(String remark, Long friendId, Integer friend) {
        this.remark = remark;
        this.friendId = friendId;
        this.friend = friend;
    }

    public UpdateFriendRemark(String remark, Long friendId, Integer friend, Integer groupNotNotice) {
        this.remark = remark;
        this.friendId = friendId;
        this.friend = friend;
        this.groupNotNotice = groupNotNotice;
    }
}
