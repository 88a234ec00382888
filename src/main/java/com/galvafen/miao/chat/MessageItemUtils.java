package com.galvafen.miao.chat;

/**
 * 聊天列表构建
 *
 */
public class MessageItemUtils {
}
