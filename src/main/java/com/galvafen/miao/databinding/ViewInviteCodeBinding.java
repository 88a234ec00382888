/*
 * Abstract data-binding base for view_invite_code. It exposes six views under their own field
 * names, plus the InviteCodeViewMode variable mViewMode that the implementation binds. The base
 * constructor reserves two observed-field slots. The static inflate and bind methods go through
 * DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.galvafen.miao.components.InviteCodeViewMode;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewInviteCodeBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static initializer below.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MNPasswordEditText codeInput;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pasteText;

  @NonNull
  public final FrameLayout closeArea;

  /**
   * Written by the implementation's setVariable and read on each rebind for the title and the tip
   * visibility.
   */
  public InviteCodeViewMode mViewMode;

  /**
   * Parameters keep the layout id names but are stored under other field names: btnSure becomes
   * confirmButton, etInviteCode codeInput, tvPaste pasteText and viewClose closeArea.
   */
  public ViewInviteCodeBinding(Object _bindingComponent, View _root,
      MaterialButton btnSure, MNPasswordEditText etInviteCode, TextView tipText, TextView titleText,
      TextView tvPaste, FrameLayout viewClose) {
    // 2 reserves listener slots 0 and 1, which the implementation uses for viewMode.codeUsed and
    // for viewMode itself.
    super(_bindingComponent, _root, 2);
    this.confirmButton = btnSure;
    this.codeInput = etInviteCode;
    this.tipText = tipText;
    this.titleText = titleText;
    this.pasteText = tvPaste;
    this.closeArea = viewClose;
  }

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public static ViewInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through, so true adds the view to root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_invite_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_invite_code, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewInviteCodeBinding bind(@NonNull View view) {
    // The cast requires a view inflated from view_invite_code.
    return (ViewInviteCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_invite_code);
  }
}
