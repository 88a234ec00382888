/*
 * Concrete binding for the main bottom bar layout, built through create. create maps fifteen
 * slots, passes six of the views to the base class, clears the mapping tags on the root and
 * badgeText, and invalidates. The layout has no variables or observed fields, so only
 * invalidateAll sets its single dirty bit. Each rebind repaints the material background of
 * badgeText with the dp_20 dimension and the other_wx color.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import com.galvafen.miao.components.UserHeaderView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewMainBottomBindingImpl extends ViewMainBottomBinding  {

    /**
     * Slots 2 to 14 come from these ids. Slot 0 is the root LinearLayout and slot 1 the tagged
     * badgeText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewParent, 2);
        sViewsWithIds.put(R.id.viewMessage, 3);
        sViewsWithIds.put(R.id.messageImage, 4);
        sViewsWithIds.put(R.id.tvMsg, 5);
        sViewsWithIds.put(R.id.tvUnreadOfficial, 6);
        sViewsWithIds.put(R.id.viewPublish, 7);
        sViewsWithIds.put(R.id.imvPublish, 8);
        sViewsWithIds.put(R.id.tvPublish, 9);
        sViewsWithIds.put(R.id.viewHeader, 10);
        sViewsWithIds.put(R.id.userHeader, 11);
        sViewsWithIds.put(R.id.noSignIn, 12);
        sViewsWithIds.put(R.id.mine, 13);
        sViewsWithIds.put(R.id.red, 14);
    }

    public ViewMainBottomBindingImpl(Object bindingComponent, View root, View messageView, View publishView,
            TextView badgeText, View headerView, View mineView, View redView) {
        // Only stores the views; tag clearing, root registration and the first invalidation happen
        // in create.
        super(bindingComponent, root, messageView, publishView, badgeText, headerView, mineView, redView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 set by create with the one bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the call is accepted without effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent invalidateAll from being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The dimension is read as pixels and the color resolved against the context of
            // badgeText on each rebind.
            ViewBindingAdapterKt.setMaterialBackground(this.badgeText, badgeText.getResources().getDimension(com.galvafen.base.R.dimen.dp_20), null, null, getColorFromResource(badgeText, com.galvafen.base.R.color.other_wx));
        }
    }
    // dirty flag
    public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ViewMainBottomBindingImpl create(DataBindingComponent component, View view) {
    // Fifteen slots: the root, badgeText and thirteen id-mapped views.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 15, null,
        ViewMainBottomBindingImpl.sViewsWithIds);
    AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
    AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
    TextView textView13 = (TextView) bindings[13];
    View view12 = (View) bindings[12];
    View view14 = (View) bindings[14];
    TextView textView1 = (TextView) bindings[1];
    TextView textView5 = (TextView) bindings[5];
    TextView textView9 = (TextView) bindings[9];
    TextView textView6 = (TextView) bindings[6];
    UserHeaderView userHeaderView11 = (UserHeaderView) bindings[11];
    View view10 = (View) bindings[10];
    View view3 = (View) bindings[3];
    ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
    View view7 = (View) bindings[7];
    // Base fields take viewMessage (slot 3), viewPublish (7), badgeText (1), viewHeader (10), mine
    // (13) and red (14).
    ViewMainBottomBindingImpl impl = new ViewMainBottomBindingImpl(component, view, view3, view7,
        textView1, view10, textView13, view14);
    // Set to -1 first; invalidateAll below narrows it to 0x1 and schedules the rebind.
    impl.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // Clears the mapping tag on badgeText, as on the root just before, before the binding is
    // stored on the root.
    impl.badgeText.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
