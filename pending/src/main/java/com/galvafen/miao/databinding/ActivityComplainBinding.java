package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.user.complain.ComplainViewModel;
import com.galvafen.views.XEditText;

/**
 * The 2 passed to the superclass is the number of observables this binding can watch: the view
 * model and its reason field.
 */
public abstract class ActivityComplainBinding extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final RecyclerView complainList;
    public final XEditText inputField;

    public ComplainViewModel viewModel;

    public ActivityComplainBinding(Object obj, View view, MaterialButton btnSubmit, XEditText inputField, RecyclerView rvComplain) {
        super(obj, view, 2);
        this.submitButton = btnSubmit;
        this.inputField = inputField;
        this.complainList = rvComplain;
    }

    public abstract void setViewModel(ComplainViewModel viewModel);
}
