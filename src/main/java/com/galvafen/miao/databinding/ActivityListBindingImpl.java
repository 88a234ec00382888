package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.components.MySwipeRefreshLayout;

/**
 * Adds a rounded white background to the list and forwards invalidation, lifecycle and execution
 * to the included empty page.
 */
public class ActivityListBindingImpl extends ActivityListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; slot 0 is the root, which includes include_empty_page at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_empty_page"},
            new int[] {2},
            new int[] {R.layout.include_empty_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 3);
    }
    // bit 0 marks the included empty page as changed; 0x2 requests a full rebind
    public  long mDirtyFlags;

    public ActivityListBindingImpl(@Nullable Object bindingComponent, @NonNull View root,
            IncludeEmptyPageBinding emptyPageBinding, RecyclerView recyclerView,
            MySwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, emptyPageBinding, recyclerView, swipeRefresh);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 requests the one-time background setup; the included binding is invalidated
                // separately because its flags are its own.
                mDirtyFlags = 0x2L;
        }
        emptyPageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included page counts as pending here too.
        if (emptyPageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so every id is reported as set even though nothing is
            // stored.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding does not inherit the owner, so it has to be forwarded.
        emptyPageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyPageBinding((com.galvafen.miao.databinding.IncludeEmptyPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyPageBinding(com.galvafen.miao.databinding.IncludeEmptyPageBinding EmptyPageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only on a full rebind, since the background does not depend on any variable.
        if ((dirtyFlags & 0x2L) != 0) {

            // Corner radius 10 with a white fill; the color is read from the recycler view's own
            // resources.
            com.galvafen.views.ViewBindingAdapterKt.setShapeBackground(this.recyclerView, 10.0f, null, null, androidx.databinding.ViewDataBinding.getColorFromResource(recyclerView, com.rich.oauth.R.color.white));
        }
        // Runs on every pass, so pending changes in the empty page are applied even when this
        // binding has no dirty bits.
        executeBindingsOn(emptyPageBinding);
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ActivityListBindingImpl create(DataBindingComponent component, View view) {
    // The count 4 covers slots 0 to 3. The include is in slot 2 and the refresh layout in
    // slot 3, and the indices must match what the generated class expects.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, ActivityListBindingImpl.sIncludes,
        ActivityListBindingImpl.sViewsWithIds);
    IncludeEmptyPageBinding includeEmptyPage = (IncludeEmptyPageBinding) bindings[2];
    RecyclerView recyclerView1 = (RecyclerView) bindings[1];
    MySwipeRefreshLayout refreshLayout3 = (MySwipeRefreshLayout) bindings[3];
    ActivityListBindingImpl impl = new ActivityListBindingImpl(component, view, includeEmptyPage,
        recyclerView1, refreshLayout3);
    impl.mDirtyFlags = -1L;
    impl.setContainedBinding(includeEmptyPage);
    recyclerView1.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
