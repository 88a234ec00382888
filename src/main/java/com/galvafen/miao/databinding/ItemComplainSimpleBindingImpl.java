/*
 * Shows a DictBean's title in the single TextView of item_complain_simple. The public constructor
 * maps two views from the root, wraps them, clears their tags and calls invalidateAll, so the
 * first rebind runs even before any dict is set. setDict marks bit 0x1 and requests a rebind.
 * executeBindings then writes dict.title, or null for a null dict, into mboundView1.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.DictBean;

public class ItemComplainSimpleBindingImpl extends ItemComplainSimpleBinding {

  public final TextView mboundView1;

  public ItemComplainSimpleBindingImpl(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills a two-slot array: index 0 is the LinearLayout container passed to the
    // superclass, and index 1 is the title TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private ItemComplainSimpleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[0]
        );
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.container.setTag(null);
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
    if (57 == variableId) {
      setDict((DictBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setDict(DictBean Dict) {
    this.mDict = Dict;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DictBean dict = mDict;
    String stringTitle = null;

    // Example: setDict leaves 0x1 pending, and 0x1 & 0x3 is non-zero, so the title is re-read and
    // written. With no bits pending, the view is not touched.
    if ((dirtyFlags & 0x3L) != 0) {
            if (dict != null) {
                // read dict.title
                stringTitle = dict.getTitle();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, stringTitle);
    }
  }

  /**
   * The field initializer runs before the constructor body, so this all-ones value is replaced
   * with 0x2 by the constructor's invalidateAll call.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dict
      flag 1 (0x2L): null
    flag mapping end*/
}
