/*
 * Concrete binding for the conversations screen. Its root is the RecyclerView itself. Nothing is
 * bound to views, so executeBindings only clears the dirty flags, and onFieldChange never reports
 * a change. create maps a single slot, clears the list's tag, sets the root tag and requests the
 * first rebind.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.home.conversations.ConversationViewModel;

public class FragmentConversationsBindingImpl extends FragmentConversationsBinding {

    /**
     * Read and written only under the object lock.
     */
    public long mDirtyFlags;

    public FragmentConversationsBindingImpl(Object bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit value 8 marks a full rebind. hasPendingBindings stays true until executeBindings
            // clears it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The variables are accepted but not bound to any view.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 89, 102 and 37 return true and every other id returns false. The casts still run, so
        // a value of the wrong type throws ClassCastException.
        if (89 == variableId) {
            String tabName = (String) variable;
        } else if (102 == variableId) {
            ConversationViewModel viewModel = (ConversationViewModel) variable;
        } else {
            if (37 != variableId) {
                return false;
            }
            Boolean selected = (Boolean) variable;
        }
        return true;
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentConversationsBindingImpl create(DataBindingComponent component, View view) {
    // With one slot and no id table, slot 0 is the layout root, and that root is the RecyclerView.
    RecyclerView recyclerView = (RecyclerView) ViewDataBinding.mapBindings(component, view, 1, null,
        null)[0];
    FragmentConversationsBindingImpl impl = new FragmentConversationsBindingImpl(component, view,
        recyclerView);
    // The all-ones value is replaced straight away by invalidateAll's 8.
    impl.mDirtyFlags = -1L;
    impl.recyclerView.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
