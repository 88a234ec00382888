package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a system row with only a text view and no variables.
 */
public abstract class ItemChatSysBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  public ItemChatSysBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
