/*
 * One public PlusOneSummaryInfo field, null until the sender assigns it after creation.
 */
package com.galvafen.mini.event.one;

import com.galvafen.mini.info.one.PlusOneSummaryInfo;

public class EventSummaryChanged {
    public PlusOneSummaryInfo summaryInfo;
}
