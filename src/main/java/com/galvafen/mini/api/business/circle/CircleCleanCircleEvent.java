/*
 * Carries a NewCircleWorkInfo list, kept in the public userIds field.
 */
package com.galvafen.mini.api.business.circle;

import com.galvafen.mini.info.circle.NewCircleWorkInfo;

import java.util.List;

public class CircleCleanCircleEvent {
    public List<NewCircleWorkInfo> userIds;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public CircleCleanCircleEvent(List<NewCircleWorkInfo> userIds) {
        this.userIds = userIds;
    }
}
