/*
 * Wires the views of a fragment layout into typed fields and otherwise binds nothing. A static
 * table maps eight view ids to slots 1 to 8 of the array that mapBindings fills from the root
 * view, with slot 0 holding the root. The private constructor casts each slot to its view type and
 * hands the views to the superclass. The dirty-flag methods keep the usual rebind cycle running,
 * but executeBindings only clears the flags.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galvafen.miao.BR;
import com.galvafen.miao.R;
import com.galvafen.views.ShapeBgFrameLayout;
import com.galvafen.views.ShapeBgTextView;

public class FragmentOtherCardBindingImpl extends FragmentOtherCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers decide where each view lands; for example rvWork goes to slot 3, which the
    // private constructor casts to RecyclerView and passes as the third view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vTop, 1);
    sViewsWithIds.put(R.id.flTitleCover, 2);
    sViewsWithIds.put(R.id.rvWork, 3);
    sViewsWithIds.put(R.id.ivMore2, 4);
    sViewsWithIds.put(R.id.flChat, 5);
    sViewsWithIds.put(R.id.tvChat, 6);
    sViewsWithIds.put(R.id.followButton, 7);
    sViewsWithIds.put(R.id.topSpace, 8);
  }

  private long mDirtyFlags = -1;

  public FragmentOtherCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 9 covers the root at index 0 plus the eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentOtherCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (FrameLayout) bindings[2], (RecyclerView) bindings[3], (AppCompatImageView) bindings[4], (ShapeBgFrameLayout) bindings[5], (TextView) bindings[6], (ShapeBgTextView) bindings[7], (View) bindings[8]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets a single dirty bit and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings run clears it.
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
    // The result is false for every id, so no variable can be set on this binding.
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
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared in one locked step; no view is updated afterward, so
      // hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
