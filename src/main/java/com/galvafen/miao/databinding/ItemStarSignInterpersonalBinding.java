/*
 * Holds the views of the interpersonal star-sign item and its two bound variables, a highlighted
 * flag and a SignDailyFortuneBean. Construction only stores the view references. The static
 * inflate and bind methods go through DataBindingUtil with the item_star_sign_interpersonal layout
 * and the default component, and so return a concrete subclass that implements the abstract
 * setters. The getters return whatever those setters last stored.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemStarSignInterpersonalBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final AppCompatTextView titleView;

  public final View topDivider;

  public final AppCompatTextView contentView;

  public final LinearLayout container;

  /**
   * Written by the subclass setter and null until it is set; the getter returns it unchanged.
   */
  public Boolean mHighlighted;

  public SignDailyFortuneBean mFortune;

  public ItemStarSignInterpersonalBinding(Object _bindingComponent, View _root,
      View bottomDivider, AppCompatTextView titleView, View topDivider, AppCompatTextView contentView,
      LinearLayout container) {
    // A local field count of 0 means no observable fields are tracked, so the bound values change
    // only through setHighlighted and setFortune.
    super(_bindingComponent, _root, 0);
    this.bottomDivider = bottomDivider;
    this.titleView = titleView;
    this.topDivider = topDivider;
    this.contentView = contentView;
    this.container = container;
  }

  public abstract void setHighlighted(Boolean highlighted);

  public abstract void setFortune(SignDailyFortuneBean fortune);

  @NonNull
  public static ItemStarSignInterpersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // LayoutInflater uses root for layout params and, when attachToRoot is true, also adds the
    // inflated view to it.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_star_sign_interpersonal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStarSignInterpersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root are not applied until the
    // view is added somewhere else.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_star_sign_interpersonal, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStarSignInterpersonalBinding bind(@NonNull View view) {
    // The view must come from this layout; a binding of any other type makes the cast fail.
    return (ItemStarSignInterpersonalBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_star_sign_interpersonal);
  }

  @Nullable
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  @Nullable
  public SignDailyFortuneBean getFortune() {
    return mFortune;
  }
}
