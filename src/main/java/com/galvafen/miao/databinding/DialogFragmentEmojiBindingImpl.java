/*
 * Implements the emoji-dialog binding for a layout without expressions, so binding work reduces to
 * setting and clearing one dirty bit. create fills a three-slot array from the inflated tree, with
 * the root in slot 0, submit in 1 and emojiList in 2, and builds the instance from it.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;

public class DialogFragmentEmojiBindingImpl extends DialogFragmentEmojiBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.submit, 1);
    sViewsWithIds.put(R.id.emojiList, 2);
  }

  public DialogFragmentEmojiBindingImpl(Object bindingComponent, View root,
      RecyclerView emojiList, MaterialButton submit) {
    super(bindingComponent, root, emojiList, submit);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the sole flag; a nonzero word makes hasPendingBindings report true until
        // executeBindings runs.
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogFragmentEmojiBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
        DialogFragmentEmojiBindingImpl.sViewsWithIds);
    // Slots follow sViewsWithIds, and the constructor takes the list first and the button second.
    RecyclerView recyclerView2 = (RecyclerView) bindings[2];
    MaterialButton button1 = (MaterialButton) bindings[1];
    DialogFragmentEmojiBindingImpl impl = new DialogFragmentEmojiBindingImpl(component, view,
        recyclerView2, button1);
    // Set to all bits during setup, then replaced with 0x1 by invalidateAll, which also schedules
    // the first, empty rebind.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
