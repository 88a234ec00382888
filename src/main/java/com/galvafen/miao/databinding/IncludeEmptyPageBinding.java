/*
 * Declares the message variable, the message text view and the image view of the empty-page
 * layout. It also has DataBindingUtil factories and a getter for the stored message. The message
 * reaches the view only through setMessage, which the implementation overrides to schedule a
 * rebind.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeEmptyPageBinding extends ViewDataBinding {
    public final static int defaultId;

    static {
        defaultId = 0;
    }

    /**
     * Null is allowed and is passed unchanged to the message view's text.
     */
    @Bindable
    public String mMessage;
    @NonNull
    public final AppCompatTextView messageView;
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * The local field count is 0 because the message is a plain String, so no observable slots are
     * needed.
     */
    public IncludeEmptyPageBinding(Object _bindingComponent, View _root, AppCompatTextView messageView, AppCompatImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.messageView = messageView;
        this.imageView = imageView;
    }

    public abstract void setMessage(@Nullable String Message);

  @NonNull
  public static IncludeEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_empty_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_empty_page, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeEmptyPageBinding bind(@NonNull View view) {
    return (IncludeEmptyPageBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_empty_page);
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }
}
