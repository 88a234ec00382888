/*
 * Declares the abstract binding for dialog_birthday. It holds two SimplePickerView fields and the
 * binding of an included layout, all supplied by a subclass. Static inflate and bind helpers go
 * through DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.home.star.SimplePickerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogBirthdayBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX;
    public final SimplePickerView dayPicker;
    public final SimplePickerView monthPicker;
    public final IncludeDialogNavBinding navBinding;

    static {
        DEFAULT_INDEX = 0;
    }

    public DialogBirthdayBinding(Object component, View rootView, SimplePickerView dayPicker,
        SimplePickerView monthPicker, IncludeDialogNavBinding navBinding) {
        // The 1 reserves one observable local field. DialogBirthdayBindingImpl handles local field
        // 0 in onFieldChange as changes to the included binding.
        super(component, rootView, 1);
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.navBinding = navBinding;
    }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_birthday, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_birthday, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBirthdayBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the view's layout is registered to another binding
    // class.
    return (DialogBirthdayBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_birthday);
  }
}
