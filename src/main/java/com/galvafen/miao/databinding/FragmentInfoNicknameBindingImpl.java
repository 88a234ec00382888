/*
 * Concrete nickname-screen binding whose single expression gives the nickname input a rounded
 * background with a fixed radius and colour. create maps six slots and passes four views on.
 * invalidateAll sets bit 0x1, which is the bit executeBindings tests before applying that
 * background.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;
import com.galvafen.views.XEditText;

public class FragmentInfoNicknameBindingImpl extends FragmentInfoNicknameBinding {

  /**
   * Slots 2 to 5 come from these ids, and slot 0 is the root. Slot 1, the nickname input, has no
   * entry here and is filled from its binding tag, which create later clears.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentInfoNicknameBindingImpl(Object _bindingComponent, View _root,
      AppCompatImageView backButton, MaterialButton nextButton, XEditText nicknameInput,
      AppCompatTextView tipsText) {
    super(_bindingComponent, _root, backButton, nextButton, nicknameInput, tipsText);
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
    viewIdMap.put(R.id.backImageView, 2);
    viewIdMap.put(R.id._title, 3);
    viewIdMap.put(R.id.tipsTv, 4);
    viewIdMap.put(R.id.btnNext, 5);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so the background is applied on the first pass after
    // create and again after any later full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      // The radius is read in pixels from the dp_20 dimension and the colour from color_d8d8d8,
      // both through the input's own resources.
      ViewBindingAdapterKt.setRoundBackground(this.nicknameInput, this.nicknameInput.getResources().getDimension(com.galvafen.base.R.dimen.dp_20), null, null, getColorFromResource(this.nicknameInput, com.galvafen.base.R.color.color_d8d8d8));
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentInfoNicknameBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
        FragmentInfoNicknameBindingImpl.viewIdMap);
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
    MaterialButton button5 = (MaterialButton) bindings[5];
    XEditText editText1 = (XEditText) bindings[1];
    AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
    FragmentInfoNicknameBindingImpl impl = new FragmentInfoNicknameBindingImpl(component, view, imageView2,
        button5, editText1, textView4);
    // -1 is replaced at once by invalidateAll, leaving just bit 0x1 set.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the input's binding tag after mapping, so the tag no longer marks it for binding.
    editText1.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
