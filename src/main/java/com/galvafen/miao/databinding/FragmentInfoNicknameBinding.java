/*
 * Declares the nickname-entry screen's binding: back and next buttons, an XEditText for the
 * nickname and a tips label, with no bindable variables. The static methods inflate or bind
 * fragment_info_nickname with the default binding component and cast the result to this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentInfoNicknameBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final XEditText nicknameInput;

  @NonNull
  public final AppCompatTextView tipsText;

  public FragmentInfoNicknameBinding(Object _bindingComponent, View _root,
      AppCompatImageView backButton, MaterialButton nextButton, XEditText nicknameInput,
      AppCompatTextView tipsText) {
    // No observable slots are reserved. The only binding expression the implementation runs is a
    // fixed background with no variable inputs.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.nicknameInput = nicknameInput;
    this.tipsText = tipsText;
  }

  @NonNull
  public static FragmentInfoNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_info_nickname, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_info_nickname, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInfoNicknameBinding bind(@NonNull View view) {
    // The view must be the root of fragment_info_nickname, since the cast assumes that layout's
    // binding class.
    return (FragmentInfoNicknameBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_info_nickname);
  }
}
