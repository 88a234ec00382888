/*
 * Concrete appeal binding that keeps the input field and a length counter in step with the view
 * model's draft field, in both directions. Changes are recorded as bits in dirtyFlags (1 view
 * model, 2 draft, 4 full invalidate). executeBindings applies them together, re-registers the
 * draft observable and writes the text and counter. Edits in the field flow back through
 * inputChangeListener into the draft, while setting the view model or an observed change sets a
 * bit and requests a rebind.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.miao.account.appeal.AppealViewModel;
import com.galvafen.views.XEditText;

public class ActivityAppealBindingImpl extends ActivityAppealBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the submit button is found by id, into slot 3; slots 1 and 2 are located through
        // their binding tags, and slot 0 is the root layout.
        sparseIntArray.put(R.id.btnSubmit, 3);
    }
    public long dirtyFlags;
    public final InverseBindingListener inputChangeListener;

    public ActivityAppealBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ActivityAppealBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[3], (XEditText) bindings[1], (TextView) bindings[2]);
        // invalidateAll below replaces this, leaving bit 4 as the initial state.
        this.dirtyFlags = -1L;
        // Copies the field's current text into the draft; does nothing when the view model or
        // draft is null.
        this.inputChangeListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                ActivityAppealBindingImpl binding = ActivityAppealBindingImpl.this;
                String text = TextViewBindingAdapter.getTextString(binding.inputField);
                AppealViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    ObservableField<String> draft = viewModel.getDraft();
                    if( draft != null) {
                        draft.set(text);
                    }
                }
            }
        };
        // Clears the tags that were used to locate these views during mapping.
        inputField.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        counterText.setTag(null);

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
        AppealViewModel viewModel = this.viewModel;
        String text = null;
        String counterText = null;
        // Any of bits 1, 2 or 4 refreshes both texts: a draft of "hello" gives text "hello" and
        // counter "5/240", and a null draft gives null text and "0/240".
        if ((7L & flags) != 0) {
            ObservableField<String> draft = null;
            if (viewModel != null) {
                draft = viewModel.getDraft();
            }
            // Moves slot 1's observation to the current draft, or clears it when null, so later
            // draft changes arrive through onFieldChange with id 1.
            this.updateRegistration(1, draft);
            String draftValue = draft != null ? (String) draft.get(): null;
            text = draftValue;
            int length = draftValue != null ? draftValue.length(): 0;
            counterText = length + "/240";
        }
        if ((7L & flags) != 0) {
            TextViewBindingAdapter.setText(inputField, text);
            TextViewBindingAdapter.setText(this.counterText, counterText);
        }
        // The text watcher is attached only on a full invalidate.
        if ((flags & 4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, inputChangeListener);
        }
    }

    @Override
    public void setViewModel(AppealViewModel viewModel) {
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
        // Slot 0 is the view model and slot 1 the draft; in both, only field id 0 marks the
        // binding dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AppealViewModel) observable, fieldId);
            case 1:
                return onChangeViewModelDraft((ObservableField<String>) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AppealViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDraft(ObservableField<String> draft, int fieldId) {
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
            setViewModel((AppealViewModel) value);
            return true;
        }
        return false;
    }
}
