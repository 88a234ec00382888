/*
 * Concrete binding for the gender-choice screen with no binding expressions. create maps the
 * layout's views by id into an eight-slot array, casts them and passes six of them to the base
 * class. The dirty flag only tracks whether the empty rebind pass is pending.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;

public class FragmentInfoGenderBindingImpl extends FragmentInfoGenderBinding {

  /**
   * Slot 0 is the root, so seven ids fill slots 1 to 7 of the eight-slot array. Slot numbers must
   * stay unique, or two views would share one entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentInfoGenderBindingImpl(Object _bindingComponent, View _root, MaterialButton btnNext,
      ImageView backImageView, ImageView imvHeader, ImageView imvGirl, LinearLayout viewGirl,
      LinearLayout viewBoy) {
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
      // No expressions exist, so a pass only clears the pending flag.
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
      // Replaces any pending bits with the single bit this class uses.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentInfoGenderBindingImpl create(DataBindingComponent component, View view) {
    // The count 8 must be one more than the highest slot number in the map, which is 7.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null,
        FragmentInfoGenderBindingImpl.sViewsWithIds);
    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
    MaterialButton button7 = (MaterialButton) bindings[7];
    ImageView imageView6 = (ImageView) bindings[6];
    ImageView imageView4 = (ImageView) bindings[4];
    ImageView imageView2 = (ImageView) bindings[2];
    LinearLayout layout5 = (LinearLayout) bindings[5];
    LinearLayout layout3 = (LinearLayout) bindings[3];
    FragmentInfoGenderBindingImpl impl = new FragmentInfoGenderBindingImpl(component, view, button7,
        imageView6, imageView4, imageView2, layout5, layout3);
    // The -1 set here is replaced at once by invalidateAll, leaving the flag at 1.
    impl.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // Tags the root with this binding so that a later lookup on the same view can find it.
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
