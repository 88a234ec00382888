package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.UserInfo;

public abstract class DialogMessageConfigDescBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public Boolean mAgreed;

  public UserInfo mUserInfo;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatEditText inputEdit;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogMessageConfigDescBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, AppCompatTextView descText,
      AppCompatTextView hintText, MaterialButton submitButton, AppCompatEditText inputEdit) {
    // Agreement and user info are plain variables, so no observable fields are registered.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.descText = descText;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.inputEdit = inputEdit;
  }

  public abstract void setAgreed(@Nullable Boolean agreed);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
