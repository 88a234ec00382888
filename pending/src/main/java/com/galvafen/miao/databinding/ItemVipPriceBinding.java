package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.VipPriceBean;

/**
 * Base binding for a VIP price item. It exposes the root layout and the bound price bean.
 */
public abstract class ItemVipPriceBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public VipPriceBean vipPrice;

    public ItemVipPriceBinding(Object component, View root, LinearLayout rootLayout) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
    }
}
