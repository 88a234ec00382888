/*
 * Declares the data-binding base for view_mine_arrest: the root LinearLayout plus a public arrest
 * field that ViewMineArrestBindingImpl reads when it rebinds. The static factories go through
 * DataBindingUtil with the default component, so the object returned is whatever the app's binder
 * mapper registers for this layout id.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ArrestBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewMineArrestBinding extends ViewDataBinding {
  /**
   * The field is written by setVariable in the implementation, which also flags a rebind;
   * assigning it directly skips that flag.
   */
  public ArrestBean arrest;

  @NonNull
  public final LinearLayout rootLayout;

  public ViewMineArrestBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // The trailing 0 is the count of observable local fields, so no property listeners are
    // registered for this layout.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewMineArrestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_mine_arrest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMineArrestBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_mine_arrest, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMineArrestBinding bind(@NonNull View view) {
    // The mapper picks the concrete binding class for the view from the layout id, and the result
    // is cast to this base type.
    return (ViewMineArrestBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_mine_arrest);
  }
}
