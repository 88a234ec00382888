/*
 * Abstract data-binding base for the privacy dialog layout that holds four view references and
 * offers inflate and bind helpers. Each helper goes through DataBindingUtil with the default
 * component and returns the binding created for dialog_privacy, cast to this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogPrivacyBinding extends ViewDataBinding {
    public static final int CLASS_INIT;

    public final MaterialButton btnSure;

    public final AppCompatTextView html;

    public final AppCompatImageView ivClose;

    public final AppCompatTextView tvCancel;

    static {
        CLASS_INIT = 0;
    }

    public DialogPrivacyBinding(Object _bindingComponent, View _root,
                                MaterialButton btnSure, AppCompatTextView html, AppCompatImageView ivClose,
                                AppCompatTextView tvCancel) {
        // The zero tells ViewDataBinding that this binding tracks no local observable fields.
        super(_bindingComponent, _root, 0);
        this.btnSure = btnSure;
        this.html = html;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
    }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_privacy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_privacy, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPrivacyBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast assumes the view came from dialog_privacy.
    return (DialogPrivacyBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_privacy);
  }
}
