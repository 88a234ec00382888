/*
 * Abstract data binding for the message configuration dialog: it exposes the option, warning,
 * panel and confirm views and stores an Integer selection state. Static factories inflate or bind
 * the dialog_message_config layout through DataBindingUtil with the default component. The
 * concrete class implements setSelectionState and restyles the views from it.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class DialogMessageConfigBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Null until setSelectionState runs; the concrete binding treats null as 0, which means no
   * selection.
   */
  public Integer mSelectionState;

  @NonNull
  public final AppCompatTextView optionTwoTitle;

  /**
   * closeSpace, dividerOne and the two panels are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View closeSpace;

  @NonNull
  public final AppCompatTextView warningText;

  @NonNull
  public final AppCompatTextView optionThreeText;

  @NonNull
  public final AppCompatImageView optionTwoDot;

  @NonNull
  public final AppCompatImageView optionTwoCheck;

  @NonNull
  public final AppCompatImageView optionOneDot;

  @NonNull
  public final AppCompatImageView optionOneCheck;

  @NonNull
  public final AppCompatTextView optionOneText;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final AppCompatTextView optionOneSubtitle;

  @NonNull
  public final AppCompatTextView optionOneDesc;

  @NonNull
  public final View panelLeft;

  @NonNull
  public final View panelRight;

  @NonNull
  public final MaterialButton confirmButton;

  static {
    // Assigned here rather than at the declaration, so it is not a compile-time constant.
    DEFAULT_VALUE = 0;
  }

  public DialogMessageConfigBinding(Object _bindingComponent, View _root,
      AppCompatTextView optionTwoTitle, View closeSpace, AppCompatTextView warningText,
      AppCompatTextView optionThreeText, AppCompatImageView optionTwoDot,
      AppCompatImageView optionTwoCheck, AppCompatImageView optionOneDot,
      AppCompatImageView optionOneCheck, AppCompatTextView optionOneText, View dividerOne,
      AppCompatTextView optionOneSubtitle, AppCompatTextView optionOneDesc, View panelLeft,
      View panelRight, MaterialButton confirmButton) {
    // The 0 means no observable local fields: the selection is a plain Integer, so only
    // setSelectionState triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.optionTwoTitle = optionTwoTitle;
    this.closeSpace = closeSpace;
    this.warningText = warningText;
    this.optionThreeText = optionThreeText;
    this.optionTwoDot = optionTwoDot;
    this.optionTwoCheck = optionTwoCheck;
    this.optionOneDot = optionOneDot;
    this.optionOneCheck = optionOneCheck;
    this.optionOneText = optionOneText;
    this.dividerOne = dividerOne;
    this.optionOneSubtitle = optionOneSubtitle;
    this.optionOneDesc = optionOneDesc;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.confirmButton = confirmButton;
  }

  /**
   * Variable id 82 passed to setVariable is routed here.
   */
  public abstract void setSelectionState(@Nullable Integer selectionState);

  @NonNull
  public static DialogMessageConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_message_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMessageConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_message_config, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMessageConfigBinding bind(@NonNull View view) {
    return (DialogMessageConfigBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_message_config);
  }

  /**
   * Returns the last value set, which may be null.
   */
  @Nullable
  public Integer getSelectionState() {
    return mSelectionState;
  }
}
