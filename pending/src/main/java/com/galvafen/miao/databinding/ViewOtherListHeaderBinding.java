package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOtherListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ViewOtherListHeaderBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // The 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
