package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for the login layout, holding the two login buttons, the agreement checkbox and
 * the privacy text.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnQQ;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnWx;

    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox rbAgree;

    @NonNull
    public final TextView tvPrivacy;

    public ActivityLoginBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                @NonNull MaterialButton btnQQ,
                                @NonNull MaterialButton btnWx, @NonNull MaterialCheckBox rbAgree,
                                @NonNull TextView tvPrivacy) {
        // Reserves one observable slot, which the implementation uses for the view model.
        super(_bindingComponent, _root, 1);
        this.btnQQ = btnQQ;
        this.btnWx = btnWx;
        this.rbAgree = rbAgree;
        this.tvPrivacy = tvPrivacy;
    }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return (ActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_login);
  }
}
