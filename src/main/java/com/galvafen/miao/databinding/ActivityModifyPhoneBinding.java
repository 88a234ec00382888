/*
 * Declares the abstract binding for activity_modify_phone. It holds eight views handed in by a
 * subclass, plus the mViewModel variable. The static inflate and bind methods go through
 * DataBindingUtil with the default binding component, which picks the concrete subclass that
 * supplies setViewModel and the binding logic.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.account.phone.ModifyViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityModifyPhoneBinding extends ViewDataBinding {

    /**
     * Read by getViewModel. It is assigned only through setViewModel, which is abstract here.
     */
    public ModifyViewModel mViewModel;
    public final AppCompatTextView titleText;
    public final View topLine;
    public final View bottomLine;
    public final AppCompatTextView sendCodeButton;
    public final View inputDivider;
    public final AppCompatTextView nextButton;
    public final EditText oldPhoneInput;
    public final EditText newPhoneInput;

    public ActivityModifyPhoneBinding(Object component, View rootView, AppCompatTextView titleText,
        View topLine, View bottomLine, AppCompatTextView sendCodeButton, View inputDivider,
        AppCompatTextView nextButton, EditText oldPhoneInput, EditText newPhoneInput) {
        // The 7 is the count of observable local fields given to ViewDataBinding, which sizes the
        // storage for its field listeners.
        super(component, rootView, 7);
        this.titleText = titleText;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.sendCodeButton = sendCodeButton;
        this.inputDivider = inputDivider;
        this.nextButton = nextButton;
        this.oldPhoneInput = oldPhoneInput;
        this.newPhoneInput = newPhoneInput;
    }

    public abstract void setViewModel(ModifyViewModel vm);

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root and attachToRoot through lets DataBindingUtil attach the view. The result is
    // cast to this type from the binding registered for the layout.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_modify_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_modify_phone, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityModifyPhoneBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view's layout is registered to a different binding class.
    return (ActivityModifyPhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_modify_phone);
  }

  @Nullable
  public ModifyViewModel getViewModel() {
    return mViewModel;
  }
}
