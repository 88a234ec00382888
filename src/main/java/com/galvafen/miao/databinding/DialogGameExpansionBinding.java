/*
 * Declares the data-binding base type for the dialog_game_expansion layout, exposing an exit text
 * view and a perch view and declaring no variables. Inflation and binding route through
 * DataBindingUtil with the default component and this layout's id, leaving the library's mapper to
 * build the concrete subclass.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogGameExpansionBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView exit;

  @NonNull
  public final View perch;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogGameExpansionBinding(Object _bindingComponent, View _root,
      View perch, AppCompatTextView exit) {
    // Passes zero observable fields, so no listener is registered on any object for this layout.
    super(_bindingComponent, _root, 0);
    this.perch = perch;
    this.exit = exit;
  }

  @NonNull
  public static DialogGameExpansionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_game_expansion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_game_expansion, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGameExpansionBinding bind(@NonNull View view) {
    return (DialogGameExpansionBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_game_expansion);
  }
}
