/*
 * Wraps one feed row holding a note WorkInfo, a CircleWorkInfo or a day timestamp, depending on
 * which constructor built it. getItemType checks these in that order and returns 1, 2, 4, or 0
 * when none is set; the adapter uses that number to choose what to draw. The shared getters
 * forward to whichever work is present and otherwise return fixed fallback values. status stores
 * the expand state that ExpandableStatusFix requires.
 */
package com.galvafen.miao.one.mix;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.caltaren.views.expandable.ExpandableStatusFix;
import com.galvafen.caltaren.views.expandable.StatusType;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.WorkInfo;

/**
 * 普通贴纸或者小圈贴子
 */
public class CircleNoteItem implements MultiItemEntity, ExpandableStatusFix {

    private StatusType status;

    private WorkInfo workInfo;

    private CircleWorkInfo circleWorkInfo;

    private Long day;

    public CircleNoteItem(WorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    public CircleNoteItem(CircleWorkInfo circleWorkInfo) {
        this.circleWorkInfo = circleWorkInfo;
    }

    public CircleNoteItem(Long day) {
        this.day = day;
    }

    public WorkInfo getWorkInfo() {
        return workInfo;
    }

    public CircleWorkInfo getCircleWorkInfo() {
        return circleWorkInfo;
    }

    public Long getDay() {
        return day;
    }

    @Override
    public int getItemType() {
        // Each constructor sets exactly one field, so a null argument to any of them yields type
        // 0.
        if (workInfo != null) {
            return 1;
        } else if (circleWorkInfo != null) {
            return 2;
        } else if (day != null) {
            return 4;
        } else {
            return 0;
        }
    }

    public boolean isWork() {
        // Date headers and empty items do not count as works.
        return workInfo != null || circleWorkInfo != null;
    }

    public Long getCardId() {
        if (workInfo != null) {
            return workInfo.getCardId();
        } else if (circleWorkInfo != null) {
            return circleWorkInfo.getCardId();
        } else {
            // Rows without a work return a fixed negative value instead of null.
            return -9223372036854775807L;
        }
    }

    public Integer getOperate() {
        if (workInfo != null) {
            return workInfo.getOperate();
        } else if (circleWorkInfo != null) {
            return circleWorkInfo.getOperate();
        } else {
            return -2147483647;
        }
    }

    /**
     * Writes to whichever work is present; a date row is left unchanged.
     */
    public void setCardTitle(String cardTitle) {
        if (workInfo != null) {
            workInfo.setCardTitle(cardTitle);
        }
        if (circleWorkInfo != null) {
            circleWorkInfo.setCardTitle(cardTitle);
        }
    }

    public Long getId() {
        if (workInfo != null) {
            return workInfo.getId();
        } else if (circleWorkInfo != null) {
            return circleWorkInfo.getId();
        } else if (day != null) {
            // Unlike getCardId, a date header answers with its day timestamp, so headers also have
            // an id.
            return day;
        } else {
            return -9223372036854775807L;
        }
    }

    public Long getCreateTime() {
        if (workInfo != null) {
            return workInfo.getCreateTime();
        } else if (circleWorkInfo != null) {
            return circleWorkInfo.getCreateTime();
        } else {
            // -1 marks a row with no work, date headers included.
            return -1L;
        }
    }

    @Override
    public void setStatus(StatusType statusType) {
        this.status = statusType;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }
}
