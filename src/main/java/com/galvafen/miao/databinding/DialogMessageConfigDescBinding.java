/*
 * Abstract data binding for the message configuration description dialog: it exposes a title, a
 * description, a hint, an input field and a submit button. It also holds two layout variables, an
 * agreed flag and a UserInfo. Concrete subclasses supply the two setters, and the static factories
 * inflate or bind dialog_message_config_desc through DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.UserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class DialogMessageConfigDescBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Both variables stay null until their setters run, and the getters below return them as they
   * are.
   */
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
    // The 0 means this class tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.descText = descText;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.inputEdit = inputEdit;
  }

  /**
   * Both setters are abstract, so what happens on a new value is decided by the concrete subclass.
   */
  public abstract void setAgreed(@Nullable Boolean agreed);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @NonNull
  public static DialogMessageConfigDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_message_config_desc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMessageConfigDescBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_message_config_desc, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout; the cast assumes the view's binding is of this
   * type.
   */
  public static DialogMessageConfigDescBinding bind(@NonNull View view) {
    return (DialogMessageConfigDescBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_message_config_desc);
  }

  @Nullable
  public Boolean getAgreed() {
    return mAgreed;
  }

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }
}
