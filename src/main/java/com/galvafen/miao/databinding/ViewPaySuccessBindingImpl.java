/*
 * Binds view_pay_success and, on each full invalidation, gives the inner LinearLayout a material
 * background built from a dp_16 dimension and the theme_6 color. The views are located by
 * mapBindings using tags plus the id table, and the base class keeps three of them. invalidateAll
 * sets flag 0x1 and executeBindings applies the background when that flag is set, so a background
 * changed elsewhere is overwritten by the next invalidation.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewPaySuccessBindingImpl extends ViewPaySuccessBinding  {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These id entries put untagged views into fixed slots: imvClose in 2, tvTitle in 3, tvExpire
    // in 4 and btnSure in 5. Slots 0 and 1 hold the tagged root and inner layout.
    sViewsWithIds.put(R.id.imvClose, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvExpire, 4);
    sViewsWithIds.put(R.id.btnSure, 5);
  }
  @NonNull
  public final LinearLayout mboundView1;

  public ViewPaySuccessBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots cover the root, the inner layout and the four views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ViewPaySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class takes btnSure from slot 5, imvClose from slot 2 and tvExpire from slot 4;
    // tvTitle in slot 3 is not stored.
    super(bindingComponent, root
      , (com.google.android.material.button.MaterialButton) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    // Slot 1 is the tagged inner LinearLayout, the view that executeBindings styles.
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // The all-ones starting flags are replaced with 0x1, so the first pass applies the background.
    invalidateAll();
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so an invalidateAll during the pass sets
      // the flag again and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

      // getDimension returns the dp_16 size in pixels as a float, and getColorFromResource
      // resolves theme_6 against mboundView1's context before both go to the adapter.
      ViewBindingAdapterKt.setMaterialBackground(this.mboundView1, this.mboundView1.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, getColorFromResource(mboundView1, com.galvafen.base.R.color.theme_6));
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
