package com.galvafen.mini.event.common;

/**
 * 登录成功事件
 */
public class EventLogin {
}
