package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.DictBean;

/**
 * Binding for the simple complaint row: one container and a dict whose title is shown.
 */
public abstract class ItemComplainSimpleBinding extends ViewDataBinding {
  public final LinearLayout container;

  public DictBean mDict;

  public ItemComplainSimpleBinding(Object _bindingComponent, View _root,
      LinearLayout container) {
    // No observed local fields; edits inside the DictBean do not redraw the row until setDict is
    // called again.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  /**
   * Subclasses store the bean, mark it dirty and request a rebind.
   */
  public abstract void setDict(DictBean dict);
}
