/*
 * Declares the data-binding contract for the item_complain_simple row: only the LinearLayout
 * container is exposed, and the single variable is a DictBean kept in mDict. The subclass
 * implements setDict and the view updates. inflate and bind resolve that subclass through
 * DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.DictBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemComplainSimpleBinding extends ViewDataBinding {
  public final LinearLayout container;

  public DictBean mDict;

  public ItemComplainSimpleBinding(Object _bindingComponent, View _root,
      LinearLayout container) {
    // No observable field slots are reserved, so the row refreshes when setDict is called or all
    // bindings are invalidated.
    super(_bindingComponent, _root, 0);
    this.container = container;
  }

  public abstract void setDict(DictBean dict);

  @NonNull
  public static ItemComplainSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_complain_simple, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComplainSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_complain_simple, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemComplainSimpleBinding bind(@NonNull View view) {
    return (ItemComplainSimpleBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_complain_simple);
  }

  @Nullable
  public DictBean getDict() {
    return mDict;
  }
}
