/*
 * Declares the data-binding contract for the item_complain row: a check box, a label and the
 * LinearLayout container, plus one DictBean variable held in mDict. The concrete subclass supplies
 * setDict and the rebinding. The static inflate and bind methods go through DataBindingUtil with
 * the default binding component, which picks that subclass for this layout id.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.galvafen.maozhua.api.bean.DictBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemComplainBinding extends ViewDataBinding {
  public final MaterialCheckBox checkBox;

  public final TextView label;

  public final LinearLayout container;

  /**
   * Read by getDict and written by the subclass's setDict, which also marks the row dirty and
   * schedules a rebind. Assigning the field directly does not refresh the views.
   */
  public DictBean mDict;

  public ItemComplainBinding(Object _bindingComponent, View _root,
      MaterialCheckBox checkBox, TextView label, LinearLayout container) {
    // Zero local field slots are reserved, so no observable fields are tracked and view changes
    // come from setDict or a full invalidation.
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
    this.label = label;
    this.container = container;
  }

  public abstract void setDict(DictBean dict);

  @NonNull
  public static ItemComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_complain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_complain, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemComplainBinding bind(@NonNull View view) {
    return (ItemComplainBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_complain);
  }

  @Nullable
  public DictBean getDict() {
    return mDict;
  }
}
