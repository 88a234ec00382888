/*
 * Connects to LocationPOIActivity through a one-shot callback. choosePOI stores the callback and
 * opens the list. onAction later passes it the POI currently selected in TencentLocationWrapper
 * and then drops it.
 */
package com.caltaren.wrappers.location.poi;

import android.app.Activity;

import com.caltaren.wrappers.location.ITencentLocationOperate;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;

/**
 * description: 打开位置列表页面选择位置点，并回调选中的结果
 */
public class LocationPOIOperate implements ITencentLocationOperate {

    private OnNextAction<POI> action;

    /**
     * Calling this again before onAction replaces the earlier callback, and the earlier one is
     * never called.
     */
    public void choosePOI(Activity act, OnNextAction<POI> action) {
        this.action = action;
        ActWrapper.startActivity(act, LocationPOIActivity.class);
    }

    public void onAction() {
        if (action != null) {
            action.onNext(TencentLocationWrapper.getInstance().getSelectPOI());
            // Cleared so that repeated onAction calls deliver nothing more.
            action = null;
        }
    }
}
