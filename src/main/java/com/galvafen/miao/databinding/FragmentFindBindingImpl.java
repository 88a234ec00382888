/*
 * Concrete binding for the find screen. It has no expressions, so executeBindings only clears the
 * dirty flags, and onFieldChange never reports a change. create maps three slots, passes the list
 * in slot 2 to the superclass with a local field count of 0, clears the root's tag and requests
 * the first rebind.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galvafen.views.NoPaddingTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.galvafen.miao.R;

public class FragmentFindBindingImpl extends FragmentFindBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The title and the list are placed into slots 1 and 2 by id; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.findList, 2);
    }

    public FragmentFindBindingImpl(Object bindingComponent, View view, int localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount, recyclerView);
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
            // The single bit keeps hasPendingBindings true until the scheduled executeBindings
            // clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and the value is not stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentFindBindingImpl create(DataBindingComponent component, View view) {
    // Three slots: the root plus the two ids from sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
        FragmentFindBindingImpl.sViewsWithIds);
    RecyclerView recyclerView2 = (RecyclerView) bindings[2];
    NoPaddingTextView textView1 = (NoPaddingTextView) bindings[1];
    // A local field count of 0 means no watched slots, which matches onFieldChange always
    // returning false.
    FragmentFindBindingImpl impl = new FragmentFindBindingImpl(component, view, 0, recyclerView2);
    // Every bit is set first, then invalidateAll replaces the flags with 1. The cast on the next
    // line requires the root to be a LinearLayoutCompat.
    impl.mDirtyFlags = -1L;
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
