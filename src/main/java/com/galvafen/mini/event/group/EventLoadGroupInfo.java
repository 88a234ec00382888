package com.galvafen.mini.event.group;

/**
 * 加载群信息
 */
public class EventLoadGroupInfo {

}
