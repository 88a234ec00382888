/*
 * Declares the data-binding contract for the item_emoji cell, with two variables: a Boolean
 * selection state and an EmoticonBean. The setters are abstract and implemented by the subclass
 * that drives the views. The getters return the stored values, and inflate and bind go through
 * DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.EmoticonBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemEmojiBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * A boxed Boolean, so it may be null; the subclass unboxes null as false when binding.
   */
  public Boolean mSelected;

  public EmoticonBean mEmoticon;

  static {
    NONE = 0;
  }

  /**
   * The local field count is forwarded unchanged; the subclass passes 0.
   */
  public ItemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setEmoticon(EmoticonBean emoticon);

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_emoji, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_emoji, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEmojiBinding bind(@NonNull View view) {
    return (ItemEmojiBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_emoji);
  }

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @Nullable
  public EmoticonBean getEmoticon() {
    return mEmoticon;
  }
}
