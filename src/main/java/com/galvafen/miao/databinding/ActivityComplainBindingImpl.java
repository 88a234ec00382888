/*
 * Concrete complaint binding that keeps the input field in step with the view model's reason
 * field, in both directions. Changes are recorded as bits in dirtyFlags (1 view model, 2 reason, 4
 * full invalidate). executeBindings applies them together, re-registers the reason observable and
 * writes its text into the field. Typing flows back through inputChangeListener into the reason,
 * while setting the view model or an observed change sets a bit and requests a rebind.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.miao.user.complain.ComplainViewModel;
import com.galvafen.views.XEditText;

public class ActivityComplainBindingImpl extends ActivityComplainBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The list and the submit button are found by id into slots 2 and 3; slot 1 (the input) is
        // located through its binding tag, and slot 0 is the root layout.
        sparseIntArray.put(R.id.rvComplain, 2);
        sparseIntArray.put(R.id.btnSubmit, 3);
    }

    public long dirtyFlags;
    public final InverseBindingListener inputChangeListener;

    public ActivityComplainBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ActivityComplainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[3], (XEditText) bindings[1], (RecyclerView) bindings[2]);
        // invalidateAll below replaces this, leaving bit 4 as the initial state.
        dirtyFlags = -1L;
        // Copies the field's current text into the reason; does nothing when the view model or
        // reason is null.
        inputChangeListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                ActivityComplainBindingImpl binding = ActivityComplainBindingImpl.this;
                String textString = TextViewBindingAdapter.getTextString(binding.inputField);
                ComplainViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    ObservableField<String> reason = viewModel.getReason();
                    if (reason != null) {
                        reason.set(textString);
                    }
                }
            }
        };
        // Clears the tags that were used to locate these views during mapping.
        inputField.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and reset under the lock, so changes that arrive during this pass set
            // bits for the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ComplainViewModel viewModel = this.viewModel;
        String reasonString = null;
        // Any of bits 1, 2 or 4 rewrites the field: a reason of "late" puts "late" in it, and a
        // missing view model or reason puts null.
        if ((7L & flags) != 0) {
            ObservableField<String> reason = null;
            if (viewModel != null) {
                reason = viewModel.getReason();
            }
            // Moves slot 1's observation to the current reason, or clears it when null, so later
            // changes arrive through onFieldChange with id 1.
            this.updateRegistration(1, reason);
            if(reason != null) {
                reasonString = (String) reason.get();
            }
        }
        if ((7L & flags) != 0) {
            TextViewBindingAdapter.setText(inputField, reasonString);
        }
        // The text watcher is attached only on a full invalidate.
        if ((flags & 4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, inputChangeListener);
        }
    }

    @Override
    public void setViewModel(ComplainViewModel viewModel) {
        // Observing the view model in slot 0 lets its own change notifications set bit 1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Announces a change to binding variable 102, the only id setVariable accepts.
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the view model and slot 1 the reason; in both, only field id 0 marks the
        // binding dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ComplainViewModel) observable, fieldId);
            case 1:
                return onChangeViewModelReason((ObservableField<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ComplainViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReason(ObservableField<String> reason, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is rejected with false.
        if (102 == variableId) {
            setViewModel((ComplainViewModel) value);
            return true;
        }
        return false;
    }
}
