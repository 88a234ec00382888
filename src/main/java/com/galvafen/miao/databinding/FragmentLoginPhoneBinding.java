// Generated view binding of layout fragment_login_phone.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.views.XEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageButton buttonClear;

  @NonNull
  public final ImageButton buttonToggleVisibility;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgPhoneClear;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final MaterialCheckBox rbAgree;

  @NonNull
  public final TextView switchLoginType;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final LinearLayout verifyCodeLayout;

  private FragmentLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backImageView, @NonNull MaterialButton btnSubmit, @NonNull ImageButton buttonClear, @NonNull ImageButton buttonToggleVisibility, @NonNull EditText editTextPassword, @NonNull EditText etCode, @NonNull XEditText etPhone, @NonNull ImageView imgPassword, @NonNull ImageView imgPhoneClear, @NonNull LinearLayout passwordLayout, @NonNull MaterialCheckBox rbAgree, @NonNull TextView switchLoginType, @NonNull TextView tvPrivacy, @NonNull TextView tvSend, @NonNull TextView tvSubtitle, @NonNull LinearLayout verifyCodeLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.btnSubmit = btnSubmit;
    this.buttonClear = buttonClear;
    this.buttonToggleVisibility = buttonToggleVisibility;
    this.editTextPassword = editTextPassword;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imgPassword = imgPassword;
    this.imgPhoneClear = imgPhoneClear;
    this.passwordLayout = passwordLayout;
    this.rbAgree = rbAgree;
    this.switchLoginType = switchLoginType;
    this.tvPrivacy = tvPrivacy;
    this.tvSend = tvSend;
    this.tvSubtitle = tvSubtitle;
    this.verifyCodeLayout = verifyCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backImageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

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
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imgPassword;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.imgPhoneClear;
      ImageView imgPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneClear == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rbAgree;
      MaterialCheckBox rbAgree = ViewBindings.findChildViewById(rootView, id);
      if (rbAgree == null) {
        break missingId;
      }

      id = R.id.switchLoginType;
      TextView switchLoginType = ViewBindings.findChildViewById(rootView, id);
      if (switchLoginType == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.verifyCodeLayout;
      LinearLayout verifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeLayout == null) {
        break missingId;
      }

      return new FragmentLoginPhoneBinding((LinearLayout) rootView, backImageView, btnSubmit, buttonClear, buttonToggleVisibility, editTextPassword, etCode, etPhone, imgPassword, imgPhoneClear, passwordLayout, rbAgree, switchLoginType, tvPrivacy, tvSend, tvSubtitle, verifyCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
