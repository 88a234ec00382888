/*
 * Per-item action handler for the card works list, built on BaseClockInItemOperate with the view,
 * group ID and creator ID.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.info.message.ClockInListInfo;

public class ClockInTagListItemOperate extends BaseClockInItemOperate {
    private Activity activity;
    private IClockInContact.IClockInView clockInView;

    public ClockInTagListItemOperate(IClockInContact.IClockInView clockInView,
             Long groupId, Long masterId) {
        super(clockInView, groupId, masterId);
        this.clockInView = clockInView;
    }


    @Override
    public OnNextAction<ClockInListInfo> tagActionAction() {
        return null;
    }



}
