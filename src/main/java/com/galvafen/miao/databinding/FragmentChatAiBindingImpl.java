/*
 * Binds fragment_chat_ai, whose only bound content is an included profile layout that has its own
 * binding. This binding has no variables of its own. Invalidation, pending checks, the lifecycle
 * owner and each binding pass are forwarded to includeProfile, which keeps the child in step with
 * the parent.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.miao.R;

public class FragmentChatAiBindingImpl extends FragmentChatAiBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        // Declares that the root, in slot 0, includes include_profile and that its binding goes
        // into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_profile"},
            new int[] {1},
            new int[] {R.layout.include_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewUnread, 2);
        sViewsWithIds.put(R.id.bottomInsertView, 3);
    }

    public FragmentChatAiBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 for the root, 1 for the included binding, and 2 and 3 for the id-only
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChatAiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (IncludeProfileBinding) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Marks includeProfile as owned by this binding, so rebind requests from the child are
        // driven through this parent.
        setContainedBinding(this.includeProfile);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the first parent pass rebind the whole profile
        // view.
        includeProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included one still has changes to
        // apply.
        if (includeProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware observers inside it
        // follow the fragment.
        includeProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeIncludeProfile((IncludeProfileBinding) object, fieldId);
            }
        return false;
    }
    private boolean onChangeIncludeProfile(IncludeProfileBinding IncludeProfile, int fieldId) {
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This pass writes no views itself; it clears its own bits and runs the included binding's
        // pass at once.
        ViewDataBinding.executeBindingsOn(includeProfile);
    }
    /* flag mapping
        flag 0 (0x1L): includeProfile
        flag 1 (0x2L): null
    flag mapping end*/
}
