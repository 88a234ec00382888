package com.galvafen.mini.event.common;

/**
 * 投诉成功
 */
public class EventComplainSuccess {
}
