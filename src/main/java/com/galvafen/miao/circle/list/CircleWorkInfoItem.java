package com.galvafen.miao.circle.list;

import com.galvafen.caltaren.views.expandable.ExpandableStatusFix;
import com.galvafen.caltaren.views.expandable.StatusType;
import com.galvafen.mini.info.circle.CircleWorkInfo;

/**
 * A circle work as the item view binds it: the work and the expanded/collapsed state of its text.
 */
public class CircleWorkInfoItem implements ExpandableStatusFix {

    private final CircleWorkInfo workInfo;

    private StatusType status;

    public CircleWorkInfoItem(CircleWorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    public CircleWorkInfo getWorkInfo() {
        return workInfo;
    }

    @Override
    public void setStatus(StatusType statusType) {
        status = statusType;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }
}
