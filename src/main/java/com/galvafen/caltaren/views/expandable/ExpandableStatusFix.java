/*
 * Lets an object read and change its expanded or collapsed StatusType.
 */
package com.galvafen.caltaren.views.expandable;

public interface ExpandableStatusFix {
    StatusType getStatus();
    void setStatus(StatusType status);
}
