package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.EmoticonBean;

/**
 * Binding for one emoji cell, with a nullable selection flag and the emoticon whose image is
 * loaded.
 */
public abstract class ItemEmojiBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * This is a boxed Boolean and may be null; the binding treats null as not selected.
   */
  public Boolean mSelected;

  public EmoticonBean mEmoticon;

  static {
    NONE = 0;
  }

  /**
   * The local field count comes from the caller; the shown subclass passes 0.
   */
  public ItemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(Boolean selected);

  public abstract void setEmoticon(EmoticonBean emoticon);
}
