/*
 * Declares the abstract binding for activity_password_type. It holds a divider and two text views
 * handed in by a subclass, and offers static inflate and bind helpers that go through
 * DataBindingUtil with the default component. It declares no bound variables.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityPasswordTypeBinding extends ViewDataBinding {

    public final View divider;
    public final AppCompatTextView passwordItemText;
    public final AppCompatTextView phoneItemText;

    /**
     * Unlike the sibling bindings, the root view comes first and the component last; subclasses
     * must call it in this order.
     */
    public ActivityPasswordTypeBinding(View rootView, View divider,
        AppCompatTextView passwordItemText, AppCompatTextView phoneItemText, Object component) {
        // Passing 0 observable local fields means no field listeners are ever registered for this
        // layout.
        super(component, rootView, 0);
        this.divider = divider;
        this.passwordItemText = passwordItemText;
        this.phoneItemText = phoneItemText;
    }

  @NonNull
  public static ActivityPasswordTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_password_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_password_type, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPasswordTypeBinding bind(@NonNull View view) {
    return (ActivityPasswordTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_password_type);
  }
}
