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
    public final androidx.appcompat.widget.AppCompatImageView backButton;

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox agreeCheckBox;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final com.maning.pswedittextlibrary.MNPasswordEditText passwordInput;

    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final com.google.android.material.button.MaterialButton loginButton;

    public abstract void setViewModel(@Nullable com.galvafen.miao.account.phone.LoginPhoneViewModel viewModel);
    @Nullable
    public com.galvafen.miao.account.phone.LoginPhoneViewModel viewModel;

    /**
     * The argument order differs from the field order, so an implementation has to pass views in
     * this parameter order.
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
        this.backButton = ivBack;
        this.loginButton = btnLogin;
        this.passwordInput = etPassword;
        this.agreeCheckBox = agreeCheckBox;
        this.sendCodeText = tvPhone;
        this.agreeText = tvRegister;
        this.termsText = tvPrivacy;
        this.privacyText = tvPrivate;
        this.container = llContainer;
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
