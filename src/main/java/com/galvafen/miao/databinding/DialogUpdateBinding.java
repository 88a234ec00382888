/*
 * Abstract data-binding base for the update dialog. It holds six views taken from the layout and
 * declares setters for the version bean and the integer progress, which a subclass implements. The
 * static inflate and bind methods go through DataBindingUtil with the default component.
 * DataBindingUtil uses the dialog_update layout id to choose and build the concrete binding, then
 * returns it as this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.AppVersionBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogUpdateBinding extends ViewDataBinding {
    /**
     * Passed as the local field count, so this binding reserves no slots for watched observables.
     */
    public static final int bindingCount = 0;
    public final ImageView icon;
    public final AppCompatTextView updateTitle;
    public final ProgressBar progressBar;
    public final TextView sizeText;
    public final TextView percentText;
    public final AppCompatTextView updateButton;

    public AppVersionBean appVersion;
    public Integer progress;

    public DialogUpdateBinding(Object _bindingComponent, View _root, ImageView view, AppCompatTextView view2, ProgressBar view3, TextView view4, TextView view5, AppCompatTextView view6) {
        // The root view and the six child views are fixed at construction and never reassigned.
        super(_bindingComponent, _root, bindingCount);
        this.icon = view;
        this.updateTitle = view2;
        this.progressBar = view3;
        this.sizeText = view4;
        this.percentText = view5;
        this.updateButton = view6;
    }

    public abstract void setVersion(AppVersionBean version);
    public abstract void setProgress(Integer progress);

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. When root is null, attachToRoot
    // has to be false.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout parameters are not resolved against any container.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_update, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from dialog_update. The cast fails if DataBindingUtil
    // returns a binding of some other type.
    return (DialogUpdateBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_update);
  }
}
