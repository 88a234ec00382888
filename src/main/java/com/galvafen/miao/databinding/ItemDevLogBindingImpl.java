/*
 * Writes three strings into three text views of the item_dev_log card. Each setter stores its
 * value, sets its own dirty bit, notifies its property id and requests a rebind. executeBindings
 * takes and clears the bits under the lock. It then updates only the views whose bit, or the
 * full-refresh bit 0x8, is set. The constructor maps six view slots, keeps three as fields and
 * triggers a first full bind.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;

public class ItemDevLogBindingImpl extends ItemDevLogBinding {

  /**
   * Maps the ids of the request and response views to slots 4 and 5. mapBindings then stores them
   * at those indexes, next to the bound views in slots 0 to 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.request, 4);
    sViewsWithIds.put(R.id.response, 5);
  }

  public final AppCompatTextView thirdTextView;
  public final AppCompatTextView firstTextView;
  public final AppCompatTextView secondTextView;

  public ItemDevLogBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ItemDevLogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    AppCompatTextView request = (AppCompatTextView) bindings[4];
    AppCompatTextView response = (AppCompatTextView) bindings[5];
    ((CardView) bindings[0]).setTag(null);
    // Slot order does not follow the field names: slot 1 is thirdTextView, slot 2 is firstTextView
    // and slot 3 is secondTextView. This matches how executeBindings pairs each view with its
    // string.
    this.thirdTextView = (AppCompatTextView) bindings[1];
    this.thirdTextView.setTag(null);
    this.firstTextView = (AppCompatTextView) bindings[2];
    this.firstTextView.setTag(null);
    this.secondTextView = (AppCompatTextView) bindings[3];
    this.secondTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // Ids 74, 76 and 73 route to the third, second and first setters. The cast fails with a
    // ClassCastException if a non-String value is passed.
    if (74 == variableId) {
      setThirdText((String) variable);
    }
    else if (76 == variableId) {
      setSecondText((String) variable);
    }
    else if (73 == variableId) {
      setFirstText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setThirdText(String ThirdText) {
    this.mThirdText = ThirdText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public final void setSecondText(String SecondText) {
    this.mSecondText = SecondText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public final void setFirstText(String FirstText) {
    this.mFirstText = FirstText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(73);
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
    String thirdText = mThirdText;
    String secondText = mSecondText;
    String firstText = mFirstText;

    // Each mask pairs one variable bit with 0x8: 0x9 for third, 0xc for first and 0xa for second.
    // Example: after setSecondText alone, dirtyFlags is 0x2, so only the 0xa test passes and only
    // secondTextView is rewritten.
    if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.thirdTextView, thirdText);
    }
    if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.firstTextView, firstText);
    }
    if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, secondText);
    }
  }

  /**
   * The field initializer runs before the constructor body, so this all-ones value is replaced
   * with 0x8 by the constructor's invalidateAll call.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): thirdText
      flag 1 (0x2L): secondText
      flag 2 (0x4L): firstText
      flag 3 (0x8L): null
    flag mapping end*/
}
