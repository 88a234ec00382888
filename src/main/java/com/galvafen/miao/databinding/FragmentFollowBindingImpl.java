/*
 * Concrete binding for the follow screen. It binds one Integer variable, the size mode (id 79), to
 * the follow text's size. setVariable stores the value, sets bit 1 and schedules a rebind.
 * executeBindings maps mode 0 to the sp_18 dimension and any other value to sp_20. create maps
 * nine slots, passes four of the views to the superclass, clears the tags and requests the first
 * rebind.
 */
package com.galvafen.miao.databinding;

import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;

public class FragmentFollowBindingImpl extends FragmentFollowBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Seven ids are placed into slots 2 to 8. Slot 1, the follow text, is found through its
        // binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.friendItem, 2);
        sViewsWithIds.put(R.id.followItem, 3);
        sViewsWithIds.put(R.id.follow, 4);
        sViewsWithIds.put(R.id.fansItem, 5);
        sViewsWithIds.put(R.id.fans, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    public FragmentFollowBindingImpl(Object bindingComponent, View view, View friendItem, View followItem,
            AppCompatTextView followText, View fansItem) {
        super(bindingComponent, view, friendItem, followItem, followText, fansItem);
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
            // Bit value 2 marks a full rebind, so the text size is applied on the first pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 79 is the only accepted id. A value that is not an Integer throws ClassCastException at
        // the cast.
        if (79 == variableId) {
            sizeMode = (Integer) variable;
            // Only the flag update is locked. The field is written just before it without the
            // lock.
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(79);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer sizeMode = this.sizeMode;
        // Mask 3 means either a new size mode or a full rebind recomputes the text size.
        long changedFlags = dirtyFlags & 0x3L;
        float followTextSize;

        if (changedFlags != 0L) {
            // size mode 0 uses the smaller text size
            boolean sizeModeUnboxInt0_stat = ViewDataBinding.safeUnbox(sizeMode) == 0;
            if (changedFlags != 0L) {
                // Branch bits: 8 is bit 3 for mode 0, and 4 is bit 2 for any other mode.
                dirtyFlags |= sizeModeUnboxInt0_stat ? 8L : 4L;
            }
            Resources followTextResources;
            int dimenId;
            // Example: with sizeMode null or 0 the sp_18 dimension is used, and with 2 the sp_20
            // dimension is used.
            if (sizeModeUnboxInt0_stat) {
                followTextResources = this.followText.getResources();
                dimenId = com.galvafen.base.R.dimen.sp_18;
            } else {
                followTextResources = this.followText.getResources();
                dimenId = com.galvafen.base.R.dimen.sp_20;
            }
            // getDimension returns pixels already scaled for the display.
            followTextSize = followTextResources.getDimension(dimenId);
        } else {
            followTextSize = 0.0F;
        }
        // When neither bit is set, the 0 placeholder never reaches the view, because this check
        // uses the same mask.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.followText, followTextSize);
        }
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentFollowBindingImpl create(DataBindingComponent component, View view) {
    // Nine slots: 0 is the root, 1 is the follow text found by its tag, and 2 to 8 come from
    // sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null,
        FragmentFollowBindingImpl.sViewsWithIds);
    AppCompatTextView textView7 = (AppCompatTextView) bindings[7];
    AppCompatTextView textView6 = (AppCompatTextView) bindings[6];
    View view5 = (View) bindings[5];
    AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
    View view3 = (View) bindings[3];
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    View view2 = (View) bindings[2];
    ViewPager2 pager8 = (ViewPager2) bindings[8];
    // Argument order: friendItem from slot 2, followItem from slot 3, followText from slot 1 and
    // fansItem from slot 5.
    FragmentFollowBindingImpl impl = new FragmentFollowBindingImpl(component, view, view2, view3, textView1,
        view5);
    // Every bit is set first, then invalidateAll below replaces the flags with 2.
    impl.mDirtyFlags = -1L;
    // The follow text was located by its binding tag, so that tag is cleared here, as is the
    // root's on the next line, which must be a ConstraintLayout.
    textView1.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
