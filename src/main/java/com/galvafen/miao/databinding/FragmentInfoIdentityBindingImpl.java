package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;

public class FragmentInfoIdentityBindingImpl extends FragmentInfoIdentityBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentInfoIdentityBindingImpl(Object _bindingComponent, View _root,
      AppCompatImageView backImageView, MaterialButton btnNext, ImageView imvHeader,
      LinearLayout viewAdult, LinearLayout viewMinor) {
    super(_bindingComponent, _root, backImageView, btnNext, imvHeader, viewAdult, viewMinor);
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
    // Slot indices 1 to 5 for the views listed; none carry expressions.
    sViewsWithIds.put(R.id.backImageView, 1);
    sViewsWithIds.put(R.id.imvHeader, 2);
    sViewsWithIds.put(R.id.viewAdult, 3);
    sViewsWithIds.put(R.id.viewMinor, 4);
    sViewsWithIds.put(R.id.btnNext, 5);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Executing clears the dirty flag and binds nothing.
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
      // Flag 1 requests a rebind that only clears state.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
