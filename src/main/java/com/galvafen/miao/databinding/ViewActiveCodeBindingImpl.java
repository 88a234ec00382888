/*
 * Binds one ChitActiveBean to the code view. Its flags choose which of the icon, copy control,
 * countdown list, title, active and no-active views are visible, and showPublish switches the
 * content text between padded with a white_40 background and unpadded with a translate one.
 * setChitActive stores the bean, sets bit 0x1 and requests a rebind. executeBindings reads every
 * value and writes every view whenever bit 0x1 or the invalidate-all bit 0x2 is set. The bean is
 * not observed, so later changes to it need another setChitActive call.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.maozhua.api.bean.ChitActiveBean;
import com.galvafen.miao.R;

public class ViewActiveCodeBindingImpl extends ViewActiveCodeBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Three id-mapped views take slots 8 to 10; only viewCode, in slot 10, is passed on, as
    // codeLayout.
    sViewsWithIds.put(R.id.viewTitle, 8);
    sViewsWithIds.put(R.id.viewContent, 9);
    sViewsWithIds.put(R.id.viewCode, 10);
  }

  public final TextView copyView;

  public ViewActiveCodeBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Eleven slots: the root at 0, seven tag-bound views at 1 to 7, and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ViewActiveCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[5]
        );
    this.iconView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // copyView is the view the base exposes as imvCopy; it has no id and is reached by its binding
    // tag.
    this.copyView = (TextView) bindings[5];
    this.copyView.setTag(null);
    this.listView.setTag(null);
    this.titleView.setTag(null);
    this.contentView.setTag(null);
    this.noActiveView.setTag(null);
    this.activeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x2 lies in the mask 0x3, so the first pass binds every view from mChitActive, even when
      // it is null.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 2 is accepted; any other id returns false.
    if (2 == variableId) {
      setChitActive((ChitActiveBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setChitActive(ChitActiveBean ChitActive) {
    this.mChitActive = ChitActive;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field callbacks are registered, so this always returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so a setter call during the pass sets fresh bits for
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String chitActiveCountdownTitle = null;
    boolean chitActiveAppeal = false;
    boolean chitActiveShowCountdown = false;
    boolean chitActiveNoActive = false;
    java.lang.String chitActiveShowCodeContent = null;
    boolean chitActivePublish = false;
    float contentPadding = 0f;
    int contentBackgroundColor = 0;
    boolean chitActiveShowCopy = false;
    com.galvafen.maozhua.api.bean.ChitActiveBean chitActive = mChitActive;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null bean every flag is false and both strings are null, so activeView is the only
      // view told to show.
      if (chitActive != null) {
        // read chitActive.countdownTitle
        chitActiveCountdownTitle = chitActive.getCountdownTitle();
        // read chitActive.showAppeal
        chitActiveAppeal = chitActive.isShowAppeal();
        // read chitActive.showCountdown
        chitActiveShowCountdown = chitActive.isShowCountdown();
        // read chitActive.showNoActive
        chitActiveNoActive = chitActive.isShowNoActive();
        // read chitActive.showCodeContent
        chitActiveShowCodeContent = chitActive.getShowCodeContent();
        // read chitActive.showPublish
        chitActivePublish = chitActive.isShowPublish();
        // read chitActive.showCopy
        chitActiveShowCopy = chitActive.isShowCopy();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (chitActivePublish) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
        }
      }

      // Padding is dp_4 only when showPublish is true and 0 otherwise; the same flag picks
      // white_40 over translate as the background color.
      if (chitActivePublish) {
        // read @dimen/dp_4
        contentPadding = contentView.getResources().getDimension(com.galvafen.base.R.dimen.dp_4);
      }
      contentBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(contentView,
          chitActivePublish ? com.galvafen.base.R.color.white_40 : com.galvafen.base.R.color.translate);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The icon and the copy control share the showCopy flag.
      com.galvafen.views.ViewBindingAdapterKt.setVisible(this.iconView, chitActiveShowCopy);
      com.galvafen.views.ViewBindingAdapterKt.setVisible(this.copyView, chitActiveShowCopy);
      com.galvafen.views.ViewBindingAdapterKt.setVisible(this.listView, chitActiveShowCountdown);
      com.galvafen.views.ViewBindingAdapterKt.setVisible(this.titleView, chitActiveAppeal);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.contentView, contentPadding);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.contentView, contentPadding);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, chitActiveShowCodeContent);
      // The shape call always gets dp_4 as its dimension, whichever color was chosen; the two null
      // arguments are passed as they stand.
      com.galvafen.views.ViewBindingAdapterKt.setShapeBackground(this.contentView, contentView.getResources().getDimension(com.galvafen.base.R.dimen.dp_4), null, null, contentBackgroundColor);
      // noActiveView and activeView are exclusive, with exactly one receiving true, and both
      // receive the same countdownTitle text.
      com.galvafen.views.ViewBindingAdapterKt.setVisible(this.noActiveView, chitActiveNoActive);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noActiveView, chitActiveCountdownTitle);
      com.galvafen.views.ViewBindingAdapterKt.setVisible(this.activeView, !chitActiveNoActive);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activeView, chitActiveCountdownTitle);
    }
    return;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): chitActive
      flag 1 (0x2L): invalidate all
      flags 2-5 (0x4L-0x20L): branches of chitActive.showPublish
    flag mapping end*/
}
