/*
 * Binds the dynamic-more-visible dialog, where enabled picks between two image views: mboundView2
 * gets setVisible(enabled) and mboundView1 the opposite. The public constructor maps an eight-slot
 * tree and the private one wires the views. Dirty bit 0x1 marks a change to enabled and 0x2 a full
 * invalidation. executeBindings copies and clears the word under the lock, then updates both views
 * when either bit is set.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogDynamicMoreVisibleBindingImpl extends DialogDynamicMoreVisibleBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.single, 3);
    sViewsWithIds.put(R.id.singleItem, 4);
    sViewsWithIds.put(R.id.all, 5);
    sViewsWithIds.put(R.id.allItem, 6);
    sViewsWithIds.put(R.id.cancel, 7);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;
  public final AppCompatImageView mboundView1;
  public final AppCompatImageView mboundView2;

  public DialogDynamicMoreVisibleBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Slots 1 and 2 have no id entry and are found by tag; the ids take slots 3 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private DialogDynamicMoreVisibleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (View) bindings[6]
      , (AppCompatTextView) bindings[7]
      , (View) bindings[4]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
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
    // This layout's enabled id is 53, unlike the other more-dialog binding; any other id returns
    // false.
    if (53 == variableId) {
      setEnabled((Boolean) variable);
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
    // Fires the change for id 53 to listeners on the binding before the rebind request.
    notifyPropertyChanged(53);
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
    long enabledChanged = dirtyFlags & 0x3L;
    boolean enabledUnboxed;
    boolean notEnabled;
    if (enabledChanged != 0L) {
      enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
      // read !enabled
      notEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!enabledUnboxed));
    } else {
      enabledUnboxed = false;
      notEnabled = false;
    }
    if (enabledChanged != 0L) {
      ViewBindingAdapterKt.setVisible(this.mboundView1, notEnabled);
      ViewBindingAdapterKt.setVisible(this.mboundView2, enabledUnboxed);
    }
  }
}
