/*
 * Two public PlusOneInfo fields, locaPlusOneInfo and plusOneInfo, both null until assigned.
 */
package com.galvafen.mini.event.one;

import com.galvafen.mini.info.one.PlusOneInfo;

public class EventUpdatePlusOneInfo {

    public PlusOneInfo locaPlusOneInfo;
    public PlusOneInfo plusOneInfo;
}
