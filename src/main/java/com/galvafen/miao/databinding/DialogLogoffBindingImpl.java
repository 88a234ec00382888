/*
 * Concrete logoff binding: it keeps the dialog texts in step with the view model and sends two
 * button clicks back to it. A 4-bit dirty mask records what changed: setViewModel and view model
 * notifications set bits 0 to 2, and invalidateAll sets bit 3. executeBindings takes and clears
 * the mask under the lock, re-reads only the affected ObservableFields, and applies styling and
 * listeners when bit 3 is set. Clicks go through two OnClickListener instances to onViewClick,
 * which forwards them to the current view model.
 */
package com.galvafen.miao.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;
import com.galvafen.miao.account.phone.LogoffViewModel;
import com.galvafen.miao.generated.callback.OnClickListener;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogLogoffBindingImpl extends DialogLogoffBinding implements OnClickListener.Listener {

    /**
     * Views found by id rather than by binding tag go to slots 5 to 8 of the nine-slot array;
     * slots 0 to 4 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 5);
        sViewsWithIds.put(R.id._title, 6);
        sViewsWithIds.put(R.id._desc, 7);
        sViewsWithIds.put(R.id.close, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    public DialogLogoffBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogLogoffBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order decides the fields: 8 is the close button, 3 the confirm text, 1 the code
        // input, 5 rootView, 4 the submit button and 2 the phone input.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (EditText) bindings[1]
            , (View) bindings[5]
            , (AppCompatButton) bindings[4]
            , (EditText) bindings[2]
            );
        this.confirmText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeInput.setTag(null);
        this.submitButton.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Source ids 2 and 1 select the branch in onViewClick; the first executeBindings attaches
        // them to the submit button and the confirm text.
        mCallback1 = new OnClickListener(this, 1);
        // The field initializer set every bit; invalidateAll narrows the mask to 0x8 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 3 is contained in 0xf, 0xb and 0xd, so a full invalidate re-reads both fields
            // and also reinstalls the listeners and backgrounds.
            mDirtyFlags = 0x8l;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 102 is the view model's variable id; any other id returns false and leaves the binding
        // unchanged.
        if (102 == variableId) {
            setViewModel((com.galvafen.miao.account.phone.LogoffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable LogoffViewModel ViewModel) {
        // Registering the new view model as local field 0 moves the listener off the old one, so
        // notifications from the new one arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0, 1 and 2 map to dirty bits 0x1, 0x2 and 0x4; returning true makes the
        // library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvafen.miao.account.phone.LogoffViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyButtonText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LogoffViewModel ViewModel, int fieldId) {
        // Only notification id 0 marks the view model dirty; a change reported under any other id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyButtonText(ObservableField<String> ViewModelVerifyButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a change that lands during this pass
            // sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvafen.miao.account.phone.LogoffViewModel viewModel = mViewModel;
        java.lang.String viewModelVerifyButtonText = null;
        ObservableField<String> viewModelVerifyButtonText1 = null;
        java.lang.String viewModelPhone = null;
        ObservableField<String> viewModelPhone1 = null;

        if ((dirtyFlags & 0xfl) != 0) {


            // 0xb is bits 0, 1 and 3. Example: if only the phone changed, the flags are 0x4 and
            // 0x4 & 0xb is 0, so verifyButtonText is neither re-read nor re-registered.
            if ((dirtyFlags & 0xbl) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyButtonText
                        viewModelVerifyButtonText1 = viewModel.getVerifyButtonText();
                    }
                    // Re-registering with the current field drops the listener on any earlier one;
                    // with no view model it passes null.
                    updateRegistration(1, viewModelVerifyButtonText1);


                    if (viewModelVerifyButtonText1 != null) {
                        // read viewModel.verifyButtonText.get()
                        viewModelVerifyButtonText = viewModelVerifyButtonText1.get();
                    }
            }
            // 0xd is bits 0, 2 and 3: a new view model, a phone change or a full invalidate.
            if ((dirtyFlags & 0xdl) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone1 = viewModel.getPhone();
                    }
                    updateRegistration(2, viewModelPhone1);


                    if (viewModelPhone1 != null) {
                        // read viewModel.phone.get()
                        viewModelPhone = viewModelPhone1.get();
                    }
            }
        }
        // Runs only after invalidateAll, since no other path sets bit 3.
        if ((dirtyFlags & 0x8l) != 0) {
            this.confirmText.setOnClickListener(mCallback1);
            // Corner radii come from dimension resources that getDimension has already converted
            // to pixels, hence the Px adapter; the submit button uses the plain adapter with a
            // literal radius.
            ViewBindingAdapterKt.setRoundBackgroundPx(this.rootLayout, this.rootLayout.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, getColorFromResource(this.rootLayout, com.galvafen.base.R.color.theme_6));
            ViewBindingAdapterKt.setRoundBackgroundPx(this.codeInput, this.codeInput.getResources().getDimension(com.galvafen.base.R.dimen.dp_6), null, null, getColorFromResource(this.codeInput, com.galvafen.base.R.color.color_d8d8d8));
            this.submitButton.setOnClickListener(mCallback2);
            ViewBindingAdapterKt.setRoundBackground(this.submitButton, 27.0f, null, null, Color.parseColor("#FFD200"));
            ViewBindingAdapterKt.setRoundBackgroundPx(this.phoneInput, this.phoneInput.getResources().getDimension(com.galvafen.base.R.dimen.dp_6), null, null, getColorFromResource(this.phoneInput, com.galvafen.base.R.color.color_d8d8d8));
        }
        if ((dirtyFlags & 0xbl) != 0) {
            TextViewBindingAdapter.setText(this.confirmText, viewModelVerifyButtonText);
        }
        if ((dirtyFlags & 0xdl) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelPhone);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies mViewModel into a local once and does nothing when it is null, so
        // clicks before setViewModel are dropped.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galvafen.miao.account.phone.LogoffViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendVerifyCode(codeInput, confirmText);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galvafen.miao.account.phone.LogoffViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.logoff(phoneInput, submitButton);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.verifyButtonText
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): null
    flag mapping end*/
}
