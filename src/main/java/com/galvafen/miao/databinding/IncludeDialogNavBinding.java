/*
 * Holds the three label variables and the left and right text views of the dialog navigation
 * layout. It also has static factories through DataBindingUtil and getters that return the stored
 * labels. Labels are set through the abstract setters, which the implementation overrides to mark
 * the matching view for rebinding.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeDialogNavBinding extends ViewDataBinding {

    @Bindable
    public String mLeftLabel;
    @Bindable
    public String mRightLabel;
    @Bindable
    public String mCenterLabel;
    @NonNull
    public final AppCompatTextView leftView;
    @NonNull
    public final AppCompatTextView rightView;

    /**
     * The local field count is 0 because the labels are plain strings rather than observables, so
     * no change listeners are registered.
     */
    public IncludeDialogNavBinding(Object _bindingComponent, View _root, AppCompatTextView leftView, AppCompatTextView rightView) {
        super(_bindingComponent, _root, 0);
        this.leftView = leftView;
        this.rightView = rightView;
    }

    /**
     * The implementation shows a null or empty label as a fixed default caption rather than as
     * blank text.
     */
    public abstract void setLeftLabel(@Nullable String LeftLabel);

    public abstract void setRightLabel(@Nullable String RightLabel);

    public abstract void setCenterLabel(@Nullable String CenterLabel);

  @NonNull
  public static IncludeDialogNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_dialog_nav, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeDialogNavBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_dialog_nav, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeDialogNavBinding bind(@NonNull View view) {
    return (IncludeDialogNavBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_dialog_nav);
  }

  @Nullable
  public String getLeftLabel() {
    return mLeftLabel;
  }

  @Nullable
  public String getRightLabel() {
    return mRightLabel;
  }

  @Nullable
  public String getCenterLabel() {
    return mCenterLabel;
  }
}
