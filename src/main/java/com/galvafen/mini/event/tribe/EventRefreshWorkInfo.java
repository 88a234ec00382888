/*
 * Public refreshFlag, which starts at 0, plus two WorkInfo references that are null until
 * assigned.
 */
package com.galvafen.mini.event.tribe;

import com.galvafen.mini.info.tribe.WorkInfo;

/**
 * 刷新workInfo
 */
public class EventRefreshWorkInfo {

    public int refreshFlag;
    public WorkInfo workInfo;
    public WorkInfo localWorkInfo;
}
