package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.views.XEditText;

/**
 * Abstract binding for the teenager dialog, with the password input and confirm button.
 */
public abstract class DialogTeenagerBinding extends ViewDataBinding {
    public static final int CLASS_INIT;

    public final MaterialButton btnConfirm;

    public final XEditText etPwd;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Implementations store the flag and request a rebind.
     */
    public abstract void setTeenagerEnabled(Boolean teenagerEnabled);

    public DialogTeenagerBinding(Object _bindingComponent, View _root, XEditText etPwd,
                                 MaterialButton btnConfirm) {
        // A count of 0 means no observed fields.
        super(_bindingComponent, _root, 0);
        this.etPwd = etPwd;
        this.btnConfirm = btnConfirm;
    }

    public Boolean teenagerEnabled;
}
