/*
 * Abstract data-binding base for the sign-in dialog layout that holds six view references and a
 * SignInViewModel, with setViewModel left for a subclass to implement. The constructor reserves
 * seven local observable-field slots in ViewDataBinding. The static helpers inflate or bind
 * dialog_sign_in through DataBindingUtil with the default component and cast the result to this
 * type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.galvafen.miao.account.phone.SignInViewModel;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class DialogSignInBinding extends ViewDataBinding {
    public static final int CLASS_INIT;

    public final MaterialCheckBox agreeCheckBox;

    public final AppCompatImageView closeIcon;

    public final AppCompatEditText codeInput;

    public final XEditText phoneInput;

    public final MaterialButton sendCodeButton;

    public final MaterialButton signInButton;

    static {
        CLASS_INIT = 0;
    }

    public abstract void setViewModel(SignInViewModel viewModel);

    /**
     * The arguments come in a different order from the fields, starting with signInButton, so
     * callers must follow this parameter order.
     */
    public DialogSignInBinding(Object _bindingComponent, View _root,
                               MaterialButton signInButton, AppCompatImageView closeIcon, XEditText phoneInput,
                               MaterialCheckBox agreeCheckBox, MaterialButton sendCodeButton,
                               AppCompatEditText codeInput) {
        // The count 7 sizes ViewDataBinding's table of observed local fields for this binding.
        super(_bindingComponent, _root, 7);
        this.agreeCheckBox = agreeCheckBox;
        this.closeIcon = closeIcon;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.sendCodeButton = sendCodeButton;
        this.signInButton = signInButton;
    }

    /**
     * Public and mutable; nothing in this class assigns it, so it stays null until other code sets
     * it.
     */
    public SignInViewModel viewModel;

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_sign_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_sign_in, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSignInBinding bind(@NonNull View view) {
    return (DialogSignInBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.dialog_sign_in);
  }
}
