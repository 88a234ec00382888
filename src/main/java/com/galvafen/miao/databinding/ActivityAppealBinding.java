/*
 * Abstract binding for the appeal screen that holds the submit button, input field, counter text
 * and the bound view model. The static inflate and bind helpers go through DataBindingUtil's
 * default component with the activity_appeal layout. The object they return is the concrete
 * subclass, which implements setViewModel.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.account.appeal.AppealViewModel;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityAppealBinding extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final TextView counterText;
    public final XEditText inputField;

    public AppealViewModel viewModel;

    public ActivityAppealBinding(Object obj, View view, MaterialButton btnSubmit,
                                    XEditText inputField, TextView counterText) {
        // 2 is the number of observable slots; the implementation uses slot 0 for the view model
        // and slot 1 for its draft field.
        super(obj, view, 2);
        this.submitButton = btnSubmit;
        this.inputField = inputField;
        this.counterText = counterText;
    }

    public abstract void setViewModel(AppealViewModel viewModel);

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or only uses it for layout
    // parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_appeal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_appeal, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAppealBinding bind(@NonNull View view) {
    // The result is cast, so the view must come from the activity_appeal layout.
    return (ActivityAppealBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_appeal);
  }
}
