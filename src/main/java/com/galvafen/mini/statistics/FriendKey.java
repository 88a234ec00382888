/*
 * Holds string event keys for friend statistics: opening and chatting from the list, adding,
 * blacklisting, deleting and remarking friends.
 */
package com.galvafen.mini.statistics;

public interface FriendKey {

    //友缘_列表
    String OPENED = "friend_opened";

    //友缘_列表_聊天
    String CHAT = "friend_chat";

    //通知_添加
    String ADD = "friend_add";

    //通知_黑名单
    String ADD_BLACK = "friend_add_black";

    //通知_删除
    String DELETE = "friend_delete";

    //友缘_列表_点击微信添加好友
    String OPEN_ADD = "friend_open_add";

    //友缘_列表 打开好友列表
    String OPEN_FRIEND_LIST = "open_friend_list";

    /**
     * Remark event key; like most values here it carries the friend_ prefix.
     */
    String REMARK = "friend_remark";
}
