/*
 * Represents one feed row, either a work or a day header: the WorkInfo constructor makes a work
 * row and the Long constructor a day row. getItemType returns 3 when a work is set, 4 for a day,
 * and 0 when neither is, which selects the row layout. The status field stores whatever the
 * expandable-status interface assigns.
 */
package com.galvafen.miao.dynamic.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.caltaren.views.expandable.ExpandableStatusFix;
import com.galvafen.caltaren.views.expandable.StatusType;
import com.galvafen.mini.info.tribe.WorkInfo;

/**
 * 动态列表项：作品或日期
 */

public class MineWorkItem implements MultiItemEntity, ExpandableStatusFix {

    private Long day;

    private WorkInfo workInfo;

    private StatusType status;


    public MineWorkItem(WorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    public MineWorkItem(Long day) {
        this.day = day;
    }

    public Long getDay() {
        return day;
    }

    public WorkInfo getWorkInfo() {
        return workInfo;
    }

    @Override
    public int getItemType() {
        if (workInfo != null) {
            return 3;
        } else if (day != null) {
            return 4;
        }

        return 0;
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
