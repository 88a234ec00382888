/*
 * Concrete binding for the follow container. It binds no expressions, so executeBindings only
 * clears the dirty flags. create maps four slots (root, tabs, pager, fragment container), passes
 * the tabs and pager to the superclass, clears the root's tag and requests the first rebind. The
 * flags are read and written under the object lock, and hasPendingBindings reports whether any bit
 * is still set.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.home.friend.FriendContainerViewModel;

public class FragmentContainerFollowBindingImpl extends FragmentContainerFollowBinding {

    /**
     * The three children carry no binding expressions, so they are placed by id into slots 1 to 3;
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.fragmentContainerView, 3);
    }

    public FragmentContainerFollowBindingImpl(Object bindingComponent, View view, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, view, tabLayout, viewPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flags is all this pass does.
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
            // 2 is a full-rebind bit. It keeps hasPendingBindings true until the scheduled pass
            // clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0 is handled; any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        FriendContainerViewModel viewModel = (FriendContainerViewModel) object;
        // A fieldId of 0 means the whole observable changed. That sets bit 1 and reports the
        // change, while other field ids report nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 101 is the only variable id this layout accepts; any other id returns false.
        if (101 == variableId) {
            setViewModel((FriendContainerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(FriendContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentContainerFollowBindingImpl create(DataBindingComponent component, View view) {
    // Four slots: 0 is the root found by its tag, and 1 to 3 come from sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
        FragmentContainerFollowBindingImpl.sViewsWithIds);
    FragmentContainerView fragmentContainer3 = (FragmentContainerView) bindings[3];
    TabLayout tabLayout1 = (TabLayout) bindings[1];
    ViewPager2 pager2 = (ViewPager2) bindings[2];
    FragmentContainerFollowBindingImpl impl = new FragmentContainerFollowBindingImpl(component, view,
        tabLayout1, pager2);
    // Every bit is set first, then invalidateAll below replaces the flags with 2. The cast on the
    // next line requires the root to be a ConstraintLayout.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root tag is set before invalidateAll so the binding can already be found from its view
    // when a rebind is requested.
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
