/*
 * Binds a FollowUserBean to a follow-list row. The follow button's text and colour follow the
 * item's mutual flag, and the new-work label shows only when the item reports new work. setItem or
 * setVariable stores the item, raises a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object lock and writes the views. Until the first setItem,
 * the constructor's invalidateAll leaves a pending bind that renders the null-item state.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galvafen.maozhua.api.bean.FollowUserBean;
import com.galvafen.miao.BR;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.views.ViewBindingAdapterKt;
import com.google.android.material.button.MaterialButton;

public class ItemFollowUserBindingImpl extends ItemFollowUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by id go in slots 3 to 7 of the bindings array. Slots 0 to 2 hold the root and
    // the two views whose tags the constructor clears.
    sViewsWithIds.put(R.id.ivRank, 3);
    sViewsWithIds.put(R.id.tvRank, 4);
    sViewsWithIds.put(R.id.ivHeader, 5);
    sViewsWithIds.put(R.id.nameView, 6);
    sViewsWithIds.put(R.id.ivMore, 7);
  }

  /**
   * Bit 0x1 marks a changed item and 0x2 marks a full invalidation. The all-ones start value is
   * replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;

  public ItemFollowUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemFollowUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order fixes each view's role, so the casts must agree with the id table above and
    // with the layout's tagged views.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (MaterialButton) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (UserHeaderView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7]);
    this.tvNewWork.setTag(null);
    this.btnFollow.setTag(null);
    this.layoutItem.setTag(null);
    setRootTag(root);
    // Queues a first bind so the row shows its default state even if no item is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, so a generic caller can tell that the variable was not taken.
    if (BR.item == variableId) {
      setItem((FollowUserBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FollowUserBean item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FollowUserBean item = mItem;
    // Any dirty bit rebinds all three view properties. With a null item, mutual is false: the
    // button reads follow_keep in theme_1 and tvNewWork is hidden. A mutual item switches the
    // button to follow_followed in theme_3.
    if (dirtyFlags != 0) {
      boolean mutual = item != null && item.isMutual();
      btnFollow.setText(btnFollow.getResources().getString(mutual ? R.string.follow_followed : R.string.follow_keep));
      btnFollow.setTextColor(ViewDataBinding.getColorFromResource(btnFollow, mutual ? com.galvafen.base.R.color.theme_3 : com.galvafen.base.R.color.theme_1));
      ViewBindingAdapterKt.setVisible(tvNewWork, item != null && item.getHasNewWork());
    }
  }
}
