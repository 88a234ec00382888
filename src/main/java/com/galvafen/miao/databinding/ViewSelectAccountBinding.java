package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Binding with no variables that exposes the two account buttons.
 */
public abstract class ViewSelectAccountBinding extends ViewDataBinding {
    /**
     * Passed as the local field count, which is zero, so no observable fields are tracked.
     */
    public static final int noneFlag = 0;

    public final MaterialButton btnQQ;

    public final MaterialButton btnWx;

    public ViewSelectAccountBinding(Object _bindingComponent, View _root, MaterialButton btnQQ,
                                       MaterialButton btnWx) {
        super(_bindingComponent, _root, noneFlag);
        this.btnQQ = btnQQ;
        this.btnWx = btnWx;
    }

  @NonNull
  public static ViewSelectAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_select_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_select_account, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewSelectAccountBinding bind(@NonNull View view) {
    return (ViewSelectAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_select_account);
  }
}
