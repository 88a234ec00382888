/*
 * Abstract data binding for the logoff dialog: it holds the dialog's views, the current
 * LogoffViewModel and factories that inflate or bind the dialog_logoff layout. The concrete class
 * implements setViewModel and turns view model changes into text updates and click handling.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.account.phone.LogoffViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class DialogLogoffBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Stays null until setViewModel is called; the concrete class ignores clicks while it is null.
   */
  public LogoffViewModel mViewModel;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final EditText phoneInput;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogLogoffBinding(Object _bindingComponent, View _root,
      AppCompatImageView closeButton, AppCompatTextView confirmText, EditText codeInput, View rootView,
      AppCompatButton submitButton, EditText phoneInput) {
    // Three observable local fields: the view model and its verifyButtonText and phone fields,
    // numbered 0 to 2 in onFieldChange.
    super(_bindingComponent, _root, 3);
    this.closeButton = closeButton;
    this.confirmText = confirmText;
    this.codeInput = codeInput;
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
  }

  /**
   * Variable id 102 passed to setVariable is routed here.
   */
  public abstract void setViewModel(@Nullable LogoffViewModel viewModel);

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_logoff, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_logoff, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated dialog_logoff view; the cast assumes the view's binding is of this
   * type.
   */
  public static DialogLogoffBinding bind(@NonNull View view) {
    return (DialogLogoffBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_logoff);
  }

  /**
   * Returns the last value given to setViewModel, which may be null.
   */
  @Nullable
  public LogoffViewModel getViewModel() {
    return mViewModel;
  }
}
