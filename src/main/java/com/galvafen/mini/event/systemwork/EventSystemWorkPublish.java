package com.galvafen.mini.event.systemwork;

/**
 * @Description: 用户主动发布管理员作品事件
 */
public class EventSystemWorkPublish {
}
