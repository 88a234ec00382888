/*
 * Concrete binding for the adult-or-minor choice screen with no binding expressions. create maps
 * six slots by view id and passes five views to the base class. The dirty flag only records that
 * the one empty rebind pass is pending.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;

public class FragmentInfoIdentityBindingImpl extends FragmentInfoIdentityBinding {

  /**
   * Slot 0 is the root. The five ids below take slots 1 to 5, so the array needs six entries.
   */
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
    sViewsWithIds.put(R.id.backImageView, 1);
    sViewsWithIds.put(R.id.imvHeader, 2);
    sViewsWithIds.put(R.id.viewAdult, 3);
    sViewsWithIds.put(R.id.viewMinor, 4);
    sViewsWithIds.put(R.id.btnNext, 5);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // A pass has nothing to write and only clears the pending flag.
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
      // One bit is enough: nonzero means a pass is pending.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentInfoIdentityBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
        FragmentInfoIdentityBindingImpl.sViewsWithIds);
    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
    MaterialButton button5 = (MaterialButton) bindings[5];
    ImageView imageView2 = (ImageView) bindings[2];
    LinearLayout layout3 = (LinearLayout) bindings[3];
    LinearLayout layout4 = (LinearLayout) bindings[4];
    // Each slot goes to the field of the same id: slot 1 backImageView, slot 5 btnNext, slot 2
    // imvHeader, slot 3 viewAdult and slot 4 viewMinor.
    FragmentInfoIdentityBindingImpl impl = new FragmentInfoIdentityBindingImpl(component, view, imageView1,
        button5, imageView2, layout3, layout4);
    // Replaced at once by invalidateAll, which leaves the flag at 1.
    impl.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so that the view can later be matched back to it.
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
