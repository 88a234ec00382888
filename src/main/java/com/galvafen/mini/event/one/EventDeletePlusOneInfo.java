/*
 * One public PlusOneInfo field and no constructor; senders assign it after creation.
 */
package com.galvafen.mini.event.one;

import com.galvafen.mini.info.one.PlusOneInfo;

public class EventDeletePlusOneInfo {
    public PlusOneInfo plusOneInfo;
}
