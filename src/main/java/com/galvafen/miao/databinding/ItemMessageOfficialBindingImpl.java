/*
 * Fills an official-message list row from a MessageViewModel, whose lastOfficialMessage observable
 * field supplies an unread count text, whether that count view shows, and a display time.
 * setVariable stores the view model and registers it for change callbacks, then marks it dirty.
 * onFieldChange turns callbacks from the view model or from the observable field into dirty bits.
 * executeBindings later reads the whole chain and writes the two views, and each of the three
 * dirty bits leads to the same full refresh.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galvafen.miao.R;

public class ItemMessageOfficialBindingImpl extends ItemMessageOfficialBinding {

    /**
     * Views reached by resource id rather than by binding tag, each with its slot in the array
     * mapBindings fills; they use slots 3 to 5, while slots 0 to 2 hold the root and the tag-bound
     * views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.officialHeader, 3);
        sViewsWithIds.put(R.id.viewNameGender, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
    }

    public ItemMessageOfficialBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Six slots cover the root (0), the two tag-bound text views (1, 2) and the three
        // id-mapped views; the private constructor hands them to the base in its own parameter
        // order, not slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemMessageOfficialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The bound views' tags are cleared once the views are captured, and setRootTag records
        // this binding on the root before the first invalidation.
        this.unreadView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x4 alone is enough, because executeBindings
                // tests the mask 0x7, which includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including one set by a field change after the last pass, means a
            // bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 36 is accepted, cast to MessageViewModel; any other id returns false
        // and changes nothing. updateRegistration at local field 0 makes later property changes of
        // the view model arrive in onFieldChange with localFieldId 0.
        if (36 == variableId) {
            com.galvafen.miao.home.message.MessageViewModel viewModel = (com.galvafen.miao.home.message.MessageViewModel) variable;
            updateRegistration(0, viewModel);
            this.mviewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls: 0 is the view model, 1 is its
        // lastOfficialMessage field; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvafen.miao.home.message.MessageViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelLastOfficialMessage((androidx.databinding.ObservableField<com.galvafen.maozhua.api.business.OfficialMessageResp>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvafen.miao.home.message.MessageViewModel object, int fieldId) {
        // Only fieldId 0 marks the view model dirty and returns true; a change reported under any
        // other property id is ignored, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastOfficialMessage(androidx.databinding.ObservableField<com.galvafen.maozhua.api.business.OfficialMessageResp> object, int fieldId) {
        // Same rule for the observable field: fieldId 0 sets bit 0x2, and any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while the views are being
            // written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastOfficialMessageTotalMax = null;
        com.galvafen.maozhua.api.bean.OfficialMessageBean viewModelLastOfficialMessageLast = null;
        java.lang.Integer viewModelLastOfficialMessageTotal = null;
        com.galvafen.maozhua.api.business.OfficialMessageResp viewModelLastOfficialMessageGetValue = null;
        int viewModelLastOfficialMessageTotalInt = 0;
        boolean hasUnreadTotal = false;
        java.lang.String viewModelLastOfficialMessageShowTime = null;
        com.galvafen.miao.home.message.MessageViewModel viewModel = mviewModel;
        androidx.databinding.ObservableField<com.galvafen.maozhua.api.business.OfficialMessageResp> viewModelLastOfficialMessage = null;

        // 0x7 covers all three bits, so a view-model swap, a field change or invalidateAll each
        // recompute every value below.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lastOfficialMessage
                    viewModelLastOfficialMessage = viewModel.getLastOfficialMessage();
                }
                // Registering on every pass points local field 1 at whatever field the current
                // view model returns; with a null view model, null is passed.
                updateRegistration(1, viewModelLastOfficialMessage);

                if (viewModelLastOfficialMessage != null) {
                    // read viewModel.lastOfficialMessage.get()
                    viewModelLastOfficialMessageGetValue = viewModelLastOfficialMessage.get();
                }

                // A null view model, field or field value leaves totalMax, total and last all
                // null.
                if (viewModelLastOfficialMessageGetValue != null) {
                    // read viewModel.lastOfficialMessage.get().totalMax
                    viewModelLastOfficialMessageTotalMax = viewModelLastOfficialMessageGetValue.totalMax();
                    // read viewModel.lastOfficialMessage.get().total
                    viewModelLastOfficialMessageTotal = viewModelLastOfficialMessageGetValue.getTotal();
                    // read viewModel.lastOfficialMessage.get().last
                    viewModelLastOfficialMessageLast = viewModelLastOfficialMessageGetValue.getLast();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lastOfficialMessage.get().total)
                viewModelLastOfficialMessageTotalInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLastOfficialMessageTotal);
                // read viewModel.lastOfficialMessage.get().last.showTime
                if (viewModelLastOfficialMessageLast != null) {
                // showTime stays null when last is null. Because safeUnbox above turns a null
                // total into 0, the unread flag is then false; for example, total 3 gives true,
                // while total 0 or null gives false.
                viewModelLastOfficialMessageShowTime = viewModelLastOfficialMessageLast.getShowTime();
                }

                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lastOfficialMessage.get().total)) > (0)
                hasUnreadTotal = (viewModelLastOfficialMessageTotalInt) > (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The count view shows the totalMax() text rather than the raw total, and its
            // visibility follows total > 0; dateView gets the last message's showTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadView, viewModelLastOfficialMessageTotalMax);
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.unreadView, hasUnreadTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelLastOfficialMessageShowTime);
        }
        return;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.lastOfficialMessage
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
