package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the game expansion dialog: an exit text and a perch view with no bound variables.
 */
public abstract class DialogGameExpansionBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final AppCompatTextView exit;

  @NonNull
  public final View perch;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The constructor takes perch before exit.
   */
  public DialogGameExpansionBinding(Object _bindingComponent, View _root,
      View perch, AppCompatTextView exit) {
    super(_bindingComponent, _root, 0);
    this.perch = perch;
    this.exit = exit;
  }
}
