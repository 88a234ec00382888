/*
 * One public PlusOneInfo field and no constructor; senders assign it after creation.
 */
package com.galvafen.mini.event.one;

import com.galvafen.mini.info.one.PlusOneInfo;

/**
 * 发布了新的点滴信息
 */
public class EventAddPlusOneInfo {
    public PlusOneInfo plusOneInfo;
}
