/*
 * Binds the dynamic-more dialog, where one expression shows or hides singleView from the enabled
 * variable. The dirty word uses bit 0x1 when enabled changes and 0x4 for a full invalidation.
 * setEnabled and invalidateAll set those bits and request a rebind, and executeBindings takes them
 * under the lock before touching the view. create maps the tree and builds the instance.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.BottleWorkBean;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogDynamicMoreBindingImpl extends DialogDynamicMoreBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    // singleView has no entry because it carries a binding expression; mapBindings finds it by its
    // tag in slot 1.
    sViewsWithIds.put(R.id.deleteTextView, 2);
    sViewsWithIds.put(R.id.cancel, 3);
  }

  public DialogDynamicMoreBindingImpl(Object bindingComponent, View root,
      AppCompatTextView cancel, AppCompatTextView deleteTextView, AppCompatTextView singleView) {
    super(bindingComponent, root, cancel, deleteTextView, singleView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // Id 48 routes to setEnabled; id 6 is accepted after a cast that throws ClassCastException for
    // anything but a BottleWorkBean or null; any other id returns false.
    if (48 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (6 == variableId) {
      // the item variable is accepted but not bound to any view
      BottleWorkBean item = (BottleWorkBean) variable;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setEnabled(Boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners registered on this binding that id 48 changed, before the
    // rebind is scheduled.
    notifyPropertyChanged(48);
    super.requestRebind();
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
    Boolean enabled = mEnabled;
    long enabledChanged = dirtyFlags & 0x5L;
    // Worked case: setEnabled(null) leaves dirty 0x1, 0x1 & 0x5 is nonzero, safeUnbox(null) gives
    // false, and singleView gets setVisible(false); invalidateAll alone gives 0x4 and takes the
    // same path.
    boolean enabledUnboxed = enabledChanged != 0L ? ViewDataBinding.safeUnbox(enabled) : false;
    if (enabledChanged != 0L) {
      ViewBindingAdapterKt.setVisible(this.singleView, enabledUnboxed);
    }
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogDynamicMoreBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
        DialogDynamicMoreBindingImpl.sViewsWithIds);
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    DialogDynamicMoreBindingImpl impl = new DialogDynamicMoreBindingImpl(component, view, textView3,
        textView2, textView1);
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // singleView's tag held the marker mapBindings used to find it, so it is cleared once the view
    // is mapped.
    textView1.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
