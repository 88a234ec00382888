package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ArrestBean;

/**
 * The arrest bean is read by the generated subclass when it binds its text views.
 */
public abstract class ViewMineArrestBinding extends ViewDataBinding {
  public ArrestBean arrest;

  @NonNull
  public final LinearLayout rootLayout;

  public ViewMineArrestBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // The 0 means no observable fields are tracked, so field changes never trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
