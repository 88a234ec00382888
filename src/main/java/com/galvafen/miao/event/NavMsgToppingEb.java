package com.galvafen.miao.event;

/**
 * 会话置顶状态已修改（好友或群的 id；好友删除时 isDelete）
 */
public class NavMsgToppingEb {
    public Long id;
    public boolean isDelete;

    public NavMsgToppingEb(Long id) {
        this.id = id;
    }

    public NavMsgToppingEb(Long id, boolean isDelete) {
        this.id = id;
        this.isDelete = isDelete;
    }
}
