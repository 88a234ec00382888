package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for the phone login layout; 7 observable slots are reserved for the
 * implementation.
 */
public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    @NonNull
    public final android.widget.LinearLayout llContainer;

    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox rbAgree;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvPrivate;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final com.maning.pswedittextlibrary.MNPasswordEditText etPassword;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final com.google.android.material.button.MaterialButton btnLogin;

    public abstract void setViewModel(@Nullable com.galvafen.miao.account.phone.LoginPhoneViewModel viewModel);
    @Nullable
    public com.galvafen.miao.account.phone.LoginPhoneViewModel viewModel;

    /**
     * The checkbox arrives as agreeCheckBox and is stored in rbAgree; the argument order differs
     * from the field order, so an implementation has to pass views in this parameter order.
     */
    public ActivityLoginPhoneBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                     @NonNull AppCompatImageView ivBack,
                                     @NonNull MaterialButton btnLogin,
                                     @NonNull MNPasswordEditText etPassword,
                                     @NonNull MaterialCheckBox agreeCheckBox, @NonNull TextView tvPhone,
                                     @NonNull TextView tvRegister, @NonNull TextView tvPrivacy,
                                     @NonNull TextView tvPrivate,
                                     @NonNull LinearLayout llContainer) {
        super(_bindingComponent, _root, 7);
        this.ivBack = ivBack;
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.rbAgree = agreeCheckBox;
        this.tvPhone = tvPhone;
        this.tvRegister = tvRegister;
        this.tvPrivacy = tvPrivacy;
        this.tvPrivate = tvPrivate;
        this.llContainer = llContainer;
    }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_login_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_login_phone, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginPhoneBinding bind(@NonNull View view) {
    return (ActivityLoginPhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_login_phone);
  }
}
