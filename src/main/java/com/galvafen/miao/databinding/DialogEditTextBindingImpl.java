/*
 * Binds the edit-text dialog, whose only expression gives the shadow view a shape background built
 * from resources. There are no variables, so the background is applied only when invalidateAll
 * sets bit 0x1 and a rebind consumes it. create maps a four-slot tree, wires the three views and
 * triggers that first rebind.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.R;
import com.galvafen.views.ActionEditText;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogEditTextBindingImpl extends DialogEditTextBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    // shadow has no id entry; it carries the expression and sits in slot 1, found by tag.
    sViewsWithIds.put(R.id.edit, 2);
    sViewsWithIds.put(R.id.btnSend, 3);
  }

  public DialogEditTextBindingImpl(Object bindingComponent, View root, AppCompatButton btnSend,
      ActionEditText edit, View shadow) {
    super(bindingComponent, root, btnSend, edit, shadow);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      View shadow = this.shadow;
      // The arguments are the dp_12 dimension, the color_f8f8f8 and white color resources and the
      // literal 2.0F, all resolved on every pass through this branch.
      ViewBindingAdapterKt.setShapeBackground(shadow,
          shadow.getResources().getDimension(com.galvafen.base.R.dimen.dp_12),
          ViewDataBinding.getColorFromResource(this.shadow, com.galvafen.base.R.color.color_f8f8f8), 2.0F,
          ViewDataBinding.getColorFromResource(this.shadow, com.rich.oauth.R.color.white));
    }
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogEditTextBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
        DialogEditTextBindingImpl.sViewsWithIds);
    AppCompatButton button3 = (AppCompatButton) bindings[3];
    ActionEditText editText2 = (ActionEditText) bindings[2];
    View view1 = (View) bindings[1];
    DialogEditTextBindingImpl impl = new DialogEditTextBindingImpl(component, view, button3, editText2,
        view1);
    // Marks all bits while the view tags are cleared and the binding is stored on the root;
    // invalidateAll then sets 0x1 and requests the rebind that draws the background.
    impl.mDirtyFlags = -1L;
    view1.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
