/*
 * Abstract data-binding base for the view_edit_identity layout, holding the hintText and container
 * views. Its static inflate and bind methods go through DataBindingUtil with the default binding
 * component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ViewEditIdentityBinding extends ViewDataBinding {


    // views
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout container;

    public ViewEditIdentityBinding(Object _bindingComponent, View _root, TextView hintText
        , LinearLayout container) {
        // The trailing 0 declares that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.hintText = hintText;
        this.container = container;
    }

  @NonNull
  public static ViewEditIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through, so with true the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_edit_identity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEditIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_edit_identity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewEditIdentityBinding bind(@NonNull View view) {
    // The cast relies on view having been inflated from view_edit_identity.
    return (ViewEditIdentityBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_edit_identity);
  }
}
