/*
 * Declares the abstract binding for activity_verify_phone. It holds six views supplied by a
 * subclass and three bound variables: countdown seconds, code-sent and phone-valid. Each variable
 * has a getter here and an abstract setter. In ActivityVerifyPhoneBindingImpl each setter marks
 * its own dirty bit and requests a rebind. Static inflate and bind go through DataBindingUtil with
 * the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityVerifyPhoneBinding extends ViewDataBinding {

    /**
     * These stay null until their setters run, and the getters then return null.
     */
    public Long mCountdownSeconds;
    public Boolean mCodeSent;
    public Boolean mPhoneValid;
    public final View submitBackground;
    public final View lineView;
    public final AppCompatTextView sendCodeButton;
    public final XEditText verifyCodeInput;
    public final AppCompatTextView nextButton;
    public final EditText phoneInput;

    public ActivityVerifyPhoneBinding(Object component, View rootView, View submitBackground,
        View lineView, AppCompatTextView sendCodeButton, XEditText verifyCodeInput, AppCompatTextView nextButton,
        EditText phoneInput) {
        // Passing 0 observable local fields means every change arrives through the setters rather
        // than through field listeners.
        super(component, rootView, 0);
        this.submitBackground = submitBackground;
        this.lineView = lineView;
        this.sendCodeButton = sendCodeButton;
        this.verifyCodeInput = verifyCodeInput;
        this.nextButton = nextButton;
        this.phoneInput = phoneInput;
    }

    public abstract void setCountdownSeconds(Long countdownSeconds);

    public abstract void setPhoneValid(Boolean phoneValid);

    public abstract void setCodeSent(Boolean codeSent);

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_verify_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_verify_phone, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVerifyPhoneBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the view's layout is registered to another binding
    // class.
    return (ActivityVerifyPhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_verify_phone);
  }

  @Nullable
  public Long getCountdownSeconds() {
    return mCountdownSeconds;
  }

  @Nullable
  public Boolean getPhoneValid() {
    return mPhoneValid;
  }

  @Nullable
  public Boolean getCodeSent() {
    return mCodeSent;
  }
}
