/*
 * Abstract data-binding base for the remark dialog layout. It holds the cancel text, the remark
 * input, the submit button and a submitEnabled value, and a subclass implements setSubmitEnabled.
 * The static helpers inflate or bind dialog_remark through DataBindingUtil with the default
 * component and cast the result to this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogRemarkBinding extends ViewDataBinding {
    public static final int CLASS_INIT;
    public Boolean submitEnabled;
    public final AppCompatTextView cancel;
    public final XEditText remarkInput;
    public final MaterialButton submit;

    static {
        CLASS_INIT = 0;
    }

    /**
     * DialogRemarkBindingImpl implements this by storing into the submitEnabled field and
     * requesting a rebind.
     */
    public abstract void setSubmitEnabled(Boolean submitEnabled);

    public DialogRemarkBinding(Object _bindingComponent, View _root,
                               AppCompatTextView cancel, XEditText remark, MaterialButton submit) {
        // The zero declares no local observable fields.
        super(_bindingComponent, _root, 0);
        this.cancel = cancel;
        // The constructor parameter named remark is stored as remarkInput.
        this.remarkInput = remark;
        this.submit = submit;
    }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_remark, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_remark, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRemarkBinding bind(@NonNull View view) {
    return (DialogRemarkBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_remark);
  }
}
