package com.galvafen.miao.event;

import com.galvafen.mini.info.friend.FriendUserInfo;

/**
 * 聊天对象的好友信息已更新
 */
public class ChatUpdateFriendInfoEb {
    public FriendUserInfo friendInfo;

    public ChatUpdateFriendInfoEb(FriendUserInfo friendInfo) {
        this.friendInfo = friendInfo;
    }
}
