package com.galvafen.mini.event.common;

/**
 * 退出登录事件
 */
public class EventLogout {
}
