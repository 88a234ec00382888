/*
 * Abstract binding for the view_active_code layout: it exposes eight views, including a countdown
 * list, active and no-active text views, a code row and a copy control, plus the ChitActiveBean
 * they are bound to. The generated subclass implements setChitActive and wires the views, and the
 * static methods inflate or attach an instance with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.maozhua.api.bean.ChitActiveBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewActiveCodeBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final RecyclerView listView;

  public final TextView titleView;

  public final TextView contentView;

  public final TextView noActiveView;

  public final TextView activeView;

  public final LinearLayout codeLayout;

  /**
   * Last value given to setChitActive; the subclass writes it and getChitActive reads it back.
   */
  public ChitActiveBean mChitActive;

  public final TextView imvCopy;

  public ViewActiveCodeBinding(Object _bindingComponent, View _root,
      ImageView iconView, RecyclerView listView, TextView titleView, TextView contentView,
      TextView noActiveView, TextView activeView, LinearLayout codeLayout, TextView imvCopy) {
    // 0 local fields: nothing in this layout is observed for change callbacks.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.listView = listView;
    this.titleView = titleView;
    this.contentView = contentView;
    this.noActiveView = noActiveView;
    this.activeView = activeView;
    this.codeLayout = codeLayout;
    this.imvCopy = imvCopy;
  }

  public abstract void setChitActive(ChitActiveBean chitActive);

  @NonNull
  public static ViewActiveCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_active_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewActiveCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_active_code, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewActiveCodeBinding bind(@NonNull View view) {
    // For a view already inflated from view_active_code; the cast assumes the layout matches.
    return (ViewActiveCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_active_code);
  }

  @Nullable
  public ChitActiveBean getChitActive() {
    return mChitActive;
  }
}
