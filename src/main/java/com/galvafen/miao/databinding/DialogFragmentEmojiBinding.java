/*
 * Declares the data-binding base type for the dialog_fragment_emoji layout, exposing the emoji
 * RecyclerView and a submit MaterialButton and declaring no variables. The static inflate
 * overloads and bind delegate to DataBindingUtil with the default component. The overload without
 * a parent inflates detached, with attachToRoot false. The concrete subclass comes from the
 * library's mapper for this layout id.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogFragmentEmojiBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final MaterialButton submit;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DialogFragmentEmojiBinding(Object _bindingComponent, View _root,
      RecyclerView emojiList, MaterialButton submit) {
    // Zero is the count of observable fields the base class tracks for this layout.
    super(_bindingComponent, _root, 0);
    this.emojiList = emojiList;
    this.submit = submit;
  }

  @NonNull
  public static DialogFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_fragment_emoji, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_fragment_emoji, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentEmojiBinding bind(@NonNull View view) {
    return (DialogFragmentEmojiBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_fragment_emoji);
  }
}
