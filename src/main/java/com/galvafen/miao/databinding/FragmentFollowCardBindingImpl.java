/*
 * Concrete binding for the follow-card layout. It maps the view tree once and hands five id-marked
 * views to the base class. It also keeps a dirty flag word, but with no variables or expressions
 * its rebind pass only clears that flag.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.galvafen.miao.BR;
import com.galvafen.miao.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentFollowCardBindingImpl extends FragmentFollowCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers 1 to 5 index the array returned by mapBindings. Slot 0 is the root, which is
    // why the array is sized six.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topSpace, 1);
    sViewsWithIds.put(R.id.viewContent, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
    sViewsWithIds.put(R.id.btnClose, 5);
  }

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 1.
   */
  private long mDirtyFlags = -1;

  public FragmentFollowCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentFollowCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (LinearLayout) bindings[2], (TabLayout) bindings[3], (ViewPager2) bindings[4], (ImageView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing the flags under the lock means a rebind requested during this pass
      // stays flagged for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
