/*
 * Abstract binding for the complaint screen that holds the submit button, the list, the input
 * field and the bound view model. The static inflate and bind helpers go through DataBindingUtil's
 * default component with the activity_complain layout. The object they return is the concrete
 * subclass, which implements setViewModel.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.user.complain.ComplainViewModel;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityComplainBinding extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final RecyclerView recyclerView;
    public final XEditText inputField;

    public ComplainViewModel viewModel;

    public ActivityComplainBinding(Object obj, View view, MaterialButton btnSubmit, XEditText inputField, RecyclerView rvComplain) {
        // 2 is the number of observable slots; the implementation uses slot 0 for the view model
        // and slot 1 for its reason field.
        super(obj, view, 2);
        this.submitButton = btnSubmit;
        this.inputField = inputField;
        this.recyclerView = rvComplain;
    }

    public abstract void setViewModel(ComplainViewModel viewModel);

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root or only uses it for layout
    // parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_complain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_complain, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityComplainBinding bind(@NonNull View view) {
    // The result is cast, so the view must come from the activity_complain layout.
    return (ActivityComplainBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_complain);
  }
}
