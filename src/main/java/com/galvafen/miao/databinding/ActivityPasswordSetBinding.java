package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityPasswordSetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView finish;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final View topLine;

  @NonNull
  public final View sectionBackground;

  @NonNull
  public final AppCompatEditText extra;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatEditText verifyPassword;

  @Bindable
  protected Integer mPasswordType;

  protected ActivityPasswordSetBinding(Object _bindingComponent, View _root, AppCompatTextView finish, AppCompatTextView hint, MaterialButton submitButton, View topLine, View sectionBackground, AppCompatEditText extra, AppCompatEditText password, AppCompatEditText verifyPassword) {
    super(_bindingComponent, _root, 0);
    this.finish = finish;
    this.hint = hint;
    this.submitButton = submitButton;
    this.topLine = topLine;
    this.sectionBackground = sectionBackground;
    this.extra = extra;
    this.password = password;
    this.verifyPassword = verifyPassword;
  }

  public abstract void setPasswordType(@Nullable Integer passwordType);

  @Nullable
  public Integer getPasswordType() {
    return mPasswordType;
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_password_set, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_password_set, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPasswordSetBinding bind(@NonNull View view) {
    return (ActivityPasswordSetBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_password_set);
  }
}
