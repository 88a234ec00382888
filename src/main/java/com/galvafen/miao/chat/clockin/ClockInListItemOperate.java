/*
 * Holds clock-in item operations for the list screen, passing the view, group id and master id on
 * to BaseClockInItemOperate.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;

public class ClockInListItemOperate extends BaseClockInItemOperate {
    private IClockInContact.IClockInView clockInView;
    private Activity activity;

    public ClockInListItemOperate(IClockInContact.IClockInView clockInView, Long groupId, Long masterId) {
        super(clockInView, groupId, masterId);
        this.clockInView = clockInView;
    }





}
