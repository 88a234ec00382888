package com.galvafen.miao.event;

/**
 * 会话列表是否有置顶会话，用于切换背景
 */
public class UpdateNavMsgBgEb {
    public boolean isHaveTopping;

    public UpdateNavMsgBgEb(boolean isHaveTopping) {
        this.isHaveTopping = isHaveTopping;
    }
}
