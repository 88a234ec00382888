// Generated view binding of layout layout_register_phone.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.ShapeBgLinearLayout;
import com.galvafen.views.ShapeBgTextView;
import com.galvafen.views.ShapeBgView;
import com.galvafen.views.XEditText;

public final class LayoutRegisterPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton buttonClear;

  @NonNull
  public final ImageButton buttonToggleVisibility;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final ImageView ivTabPhone;

  @NonNull
  public final ShapeBgView ivTabWechat;

  @NonNull
  public final ShapeBgLinearLayout llPassword;

  @NonNull
  public final ShapeBgLinearLayout llVerifyCode;

  @NonNull
  public final AppCompatTextView switchLoginType;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final ShapeBgTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTab;

  private LayoutRegisterPhoneBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageButton buttonClear, @NonNull ImageButton buttonToggleVisibility, @NonNull EditText editTextPassword, @NonNull AppCompatEditText etCode, @NonNull XEditText etPhone, @NonNull ImageView ivPhoneClear, @NonNull ImageView ivTabPhone, @NonNull ShapeBgView ivTabWechat, @NonNull ShapeBgLinearLayout llPassword, @NonNull ShapeBgLinearLayout llVerifyCode, @NonNull AppCompatTextView switchLoginType, @NonNull AppCompatTextView tvSend, @NonNull ShapeBgTextView tvSubmit, @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonToggleVisibility = buttonToggleVisibility;
    this.editTextPassword = editTextPassword;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivPhoneClear = ivPhoneClear;
    this.ivTabPhone = ivTabPhone;
    this.ivTabWechat = ivTabWechat;
    this.llPassword = llPassword;
    this.llVerifyCode = llVerifyCode;
    this.switchLoginType = switchLoginType;
    this.tvSend = tvSend;
    this.tvSubmit = tvSubmit;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_register_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonClear;
      ImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonToggleVisibility;
      ImageButton buttonToggleVisibility = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleVisibility == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_tab_phone;
      ImageView ivTabPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPhone == null) {
        break missingId;
      }

      id = R.id.iv_tab_wechat;
      ShapeBgView ivTabWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivTabWechat == null) {
        break missingId;
      }

      id = R.id.ll_password;
      ShapeBgLinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      ShapeBgLinearLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.switchLoginType;
      AppCompatTextView switchLoginType = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginType == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapeBgTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      AppCompatTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new LayoutRegisterPhoneBinding((LinearLayoutCompat) rootView, buttonClear, buttonToggleVisibility, editTextPassword, etCode, etPhone, ivPhoneClear, ivTabPhone, ivTabWechat, llPassword, llVerifyCode, switchLoginType, tvSend, tvSubmit, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
