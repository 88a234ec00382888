package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;

public class FragmentInfoGenderBindingImpl extends FragmentInfoGenderBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentInfoGenderBindingImpl(Object _bindingComponent, View _root, MaterialButton btnNext,
      ImageView backImageView, ImageView imvHeader, ImageView imvGirl, LinearLayout viewGirl,
      LinearLayout viewBoy) {
    // Passes the views straight to the base class; the order must match its constructor.
    super(_bindingComponent, _root, btnNext, backImageView, imvHeader, imvGirl, viewGirl, viewBoy);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  static {
    // Slot indices 1 to 7 for id-bearing views; imvBoy is mapped but has no field of its own.
    sViewsWithIds.put(R.id.backImageView, 1);
    sViewsWithIds.put(R.id.imvHeader, 2);
    sViewsWithIds.put(R.id.viewGirl, 3);
    sViewsWithIds.put(R.id.imvGirl, 4);
    sViewsWithIds.put(R.id.viewBoy, 5);
    sViewsWithIds.put(R.id.imvBoy, 6);
    sViewsWithIds.put(R.id.btnNext, 7);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No expressions are bound, so this only resets the dirty flag.
      mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 1 is the only dirty bit this binding uses.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
