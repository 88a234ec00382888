package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the password-type chooser with three exposed views and no observable fields
 * (count 0).
 */
public abstract class ActivityPasswordTypeBinding extends ViewDataBinding {

    public final View divider;
    public final AppCompatTextView passwordItemText;
    public final AppCompatTextView phoneItemText;

    public ActivityPasswordTypeBinding(View rootView, View divider,
        AppCompatTextView passwordItemText, AppCompatTextView phoneItemText, Object component) {
        super(component, rootView, 0);
        this.divider = divider;
        this.passwordItemText = passwordItemText;
        this.phoneItemText = phoneItemText;
    }

}
