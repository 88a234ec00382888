/*
 * Keeps a TaskViewModel's status, status text, wallet name and reward text shown in the counter
 * layout. Setting the view model, or a change in any of its four observables, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose inputs changed. The input bits are 0x1 wallet name, 0x2 status,
 * 0x4 status text, 0x8 view model, 0x10 reward text and 0x20 full refresh. Higher bits are set
 * only inside executeBindings, to record which way a status test went.
 */
package com.galvafen.miao.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rich.oauth.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.miao.home.task.TaskViewModel;
import com.galvafen.views.ViewBindingAdapterKt;

public class IncludeCounterBindingImpl extends IncludeCounterBinding {

    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final AppCompatTextView mboundView3;
    @NonNull
    public final ConstraintLayout layoutRoot;

    public long mDirtyFlags = -1L;

    public IncludeCounterBindingImpl(@NonNull View _root, DataBindingComponent _bindingComponent) {
        // mapBindings collects the five tagged views into an array in this order: 0 root, 1
        // statusView, then 2 to 4 for the other three texts.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, null));
    }

    private IncludeCounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1]);
        this.statusView.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[4];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind before any variable is set. With no view model the status
        // reads as 0, so setVisible gets false for the root.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The field is assigned rather than OR-ed, because 0x20 alone is enough. Every mask
            // tested in executeBindings includes 0x20.
            mDirtyFlags = 32;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (90 == variableId) {
            TaskViewModel ViewModel = (TaskViewModel) variable;
            // Slot 3 is re-pointed at the new view model, so its whole-object notifications reach
            // onChangeViewModel. Passing null just empties the slot.
            updateRegistration(3, ViewModel);
            this.mViewModel = ViewModel;
            synchronized (this) {
                // 0x8 marks every value read through the view model as stale, because every
                // status, text and reward mask includes 0x8.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(90);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so these cases must match
        // those calls: 0 wallet name, 1 status, 2 status text, 3 view model, 4 reward text.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelStatus((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelStatusOnTimer((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModel((TaskViewModel) object, fieldId);
            case 4:
                return onChangeViewModelTaskDetail((ObservableField<SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNote(ObservableField<String> ViewModelNote, int fieldId) {
        // fieldId 0 is the whole-value notification an observable field sends when it is set.
        // Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(ObservableInt ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusOnTimer(ObservableField<String> ViewModelStatusOnTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTaskDetail(ObservableField<SpannableStringBuilder> ViewModelTaskDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object notification counts here. A notification for a single property (non-zero
     * fieldId) is ignored.
     */
    private boolean onChangeViewModel(TaskViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskViewModel viewModel1 = mViewModel;
        int viewModelStatus;
        boolean viewModelStatusNot6;
        boolean viewModelStatusIs3;
        ObservableField<String> viewModelStatusOnTimer;
        String statusOnTimer;
        SpannableStringBuilder taskDetail;
        boolean viewModelStatusNot0;
        boolean viewModelStatusIs4;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x2fL) != 0) {
                // The status is read whenever any bit in 0x2f is set. A null view model or a null
                // status field gives status 0.
                ObservableInt viewModel = viewModel1 != null ? viewModel1.getStatus() : null;
                updateRegistration(1, viewModel);
                viewModelStatus = viewModel != null ? viewModel.get() : 0;
                if ((dirtyFlags & 0x2aL) != 0) {
                    viewModelStatusNot0 = viewModelStatus != 0;
                    viewModelStatusNot6 = viewModelStatus != 6;
                } else {
                    viewModelStatusNot6 = false;
                    viewModelStatusNot0 = false;
                }
                if ((dirtyFlags & 0x2eL) != 0) {
                    viewModelStatusIs3 = viewModelStatus == 3;
                    // Records the outcome of status == 3: 0x200 when true, 0x100 when false. 0x100
                    // later lets status 4 be checked for the ready caption.
                    dirtyFlags |= viewModelStatusIs3 ? 0x200L : 0x100L;
                } else {
                    viewModelStatusIs3 = false;
                }
                if ((dirtyFlags & 0x2bL) != 0) {
                    viewModelStatusIs4 = viewModelStatus == 4;
                    // Records the outcome of status == 4: 0x80 when true, 0x40 when false. 0x40
                    // causes the wallet name to be read below.
                    dirtyFlags |= viewModelStatusIs4 ? 0x80L : 0x40L;
                } else {
                    viewModelStatusIs4 = false;
                }
            } else {
                viewModelStatus = 0;
                viewModelStatusNot6 = false;
                viewModelStatusIs3 = false;
                viewModelStatusNot0 = false;
                viewModelStatusIs4 = false;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                // Slot 2 is pointed at the current status-text field, so later changes to it set
                // 0x4.
                viewModelStatusOnTimer = viewModel1 != null ? viewModel1.getStatusText() : null;
                updateRegistration(2, viewModelStatusOnTimer);
                statusOnTimer = viewModelStatusOnTimer != null ? viewModelStatusOnTimer.get() : null;
            } else {
                viewModelStatusOnTimer = null;
                statusOnTimer = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<SpannableStringBuilder> viewModelTaskDetail = viewModel1 != null ? viewModel1.getRewardText() : null;
                updateRegistration(4, viewModelTaskDetail);
                taskDetail = viewModelTaskDetail != null ? viewModelTaskDetail.get() : null;
            } else {
                taskDetail = null;
            }
        } else {
            viewModelStatus = 0;
            viewModelStatusNot6 = false;
            viewModelStatusIs3 = false;
            viewModelStatusOnTimer = null;
            statusOnTimer = null;
            taskDetail = null;
            viewModelStatusNot0 = false;
            viewModelStatusIs4 = false;
        }
        // Status 4 is tested again because the 0x2b branch above may have been skipped. Example:
        // only the status text changes (0x4) while the status is 4. The 0x2e branch sets 0x100 and
        // the 0x2b branch is skipped. Here viewModelStatusIs4 becomes true, so the ready caption
        // still wins.
        if ((dirtyFlags & 0x100L) != 0) {
            viewModelStatusIs4 = viewModelStatus == 4;
            if ((dirtyFlags & 0x2bL) != 0) {
                dirtyFlags |= viewModelStatusIs4 ? 0x80L : 0x40L;
            }
        }
        // Status 3 or 4 shows the fixed ready caption instead of the timer text
        long readyDirty = dirtyFlags & 0x2eL;
        boolean showReadyCaption;
        if (readyDirty != 0) {
            showReadyCaption = viewModelStatusIs3 || viewModelStatusIs4;
            dirtyFlags |= showReadyCaption ? 0x800L : 0x400L;
        } else {
            showReadyCaption = false;
        }
        String note;
        // The wallet name is read and slot 0 registered only when bit 0x40 shows the status is not
        // 4.
        if ((dirtyFlags & 0x40L) != 0) {
            ObservableField<String> viewModelNote = viewModel1 != null ? viewModel1.getWalletName() : null;
            updateRegistration(0, viewModelNote);
            note = viewModelNote != null ? viewModelNote.get() : null;
        } else {
            note = null;
        }
        // The status text is fetched here for the timer-text case. Example: the status goes from 3
        // to 1 with only 0x2 dirty. The 0x2c branch did not run, so statusOnTimer was null, and
        // this fetch supplies the text for statusView.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel1 != null) {
                viewModelStatusOnTimer = viewModel1.getStatusText();
            }
            updateRegistration(2, viewModelStatusOnTimer);
            if (viewModelStatusOnTimer != null) {
                statusOnTimer = viewModelStatusOnTimer.get();
            }
        }
        // 0x2b covers every input to mboundView2. Status 4 gives the fixed caption and any other
        // status gives the wallet name.
        long noteDirty = dirtyFlags & 0x2bL;
        if (noteDirty != 0) {
            if (viewModelStatusIs4) {
                note = "\u6536\u6b3e";
            }
        } else {
            note = null;
        }
        long statusTextDirty = dirtyFlags & 0x2eL;
        // A null here is never written, because the setText below is guarded by the same mask.
        String statusText = statusTextDirty != 0 ? (showReadyCaption ? "\u51c6\u5907\n\u6536\u6b3e" : statusOnTimer) : null;

        // setBoldStyle gets false only for status 6. The root's setVisible gets false only for
        // status 0. mboundView1 and mboundView3 get true only for status 3 and status 4
        // respectively.
        if ((dirtyFlags & 0x2aL) != 0) {
            AppViewBindingAdapterKt.setBoldStyle(this.statusView, viewModelStatusNot6);
            ViewBindingAdapterKt.setVisible(this.layoutRoot, viewModelStatusNot0);
            ViewBindingAdapterKt.setVisible(this.mboundView1, viewModelStatusIs3);
            ViewBindingAdapterKt.setVisible(this.mboundView3, viewModelStatusIs4);
        }
        if (statusTextDirty != 0) {
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
        // The backgrounds depend on no variable, so they are set only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapterKt.setShapeBackground(this.statusView, 4.0F, null, null, ViewDataBinding.getColorFromResource(statusView, R.color.white));
            ViewBindingAdapterKt.setShapeBackground(this.layoutRoot, 4.0F, null, null, ViewDataBinding.getColorFromResource(layoutRoot, com.galvafen.base.R.color.color_00bf00));
            ViewBindingAdapterKt.setShapeBackground(this.mboundView1, 4.0F, null, null, ViewDataBinding.getColorFromResource(mboundView1, R.color.white));
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, statusOnTimer);
        }
        if (noteDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, note);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, taskDetail);
        }
    }
}
