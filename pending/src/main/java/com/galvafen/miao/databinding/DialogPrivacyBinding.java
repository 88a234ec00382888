package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding for the privacy dialog; it holds the views that the implementation class
 * resolves.
 */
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
        // A count of 0 means this layout observes no fields, so onFieldChange never fires.
        super(_bindingComponent, _root, 0);
        this.btnSure = btnSure;
        this.html = html;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
    }
}
