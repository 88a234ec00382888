/*
 * Declares the VIP price row's root layout and its VipPriceBean variable. It offers static inflate
 * and bind helpers that go through DataBindingUtil with its default component, and
 * ItemVipPriceBindingImpl supplies the actual view updates.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.VipPriceBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemVipPriceBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * setVariable in the implementation assigns this field and marks it dirty. Writing it directly
     * sets no dirty bit, so the views keep their old values until something else rebinds.
     */
    public VipPriceBean vipPrice;

    public ItemVipPriceBinding(Object component, View root, LinearLayout rootLayout) {
        // The 0 tells the base class that this binding tracks no observable fields.
        super(component, root, 0);
        this.rootLayout = rootLayout;
    }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_vip_price, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching; the caller places the returned root itself.
   */
  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_vip_price, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding for a view already inflated from item_vip_price, using the default
   * component.
   */
  public static ItemVipPriceBinding bind(@NonNull View view) {
    return (ItemVipPriceBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_vip_price);
  }
}
