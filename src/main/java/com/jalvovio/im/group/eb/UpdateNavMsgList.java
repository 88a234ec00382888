package com.jalvovio.im.group.eb;

/**
 * 同步主页会话列表
 */
public class UpdateNavMsgList {
}
