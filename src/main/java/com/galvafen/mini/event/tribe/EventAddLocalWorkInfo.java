/*
 * One public WorkInfo field and no constructor; senders assign it after creation.
 */
package com.galvafen.mini.event.tribe;

import com.galvafen.mini.info.tribe.WorkInfo;

public class EventAddLocalWorkInfo {
    public WorkInfo workInfo;
}
