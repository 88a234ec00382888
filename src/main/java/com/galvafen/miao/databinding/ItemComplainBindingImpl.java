/*
 * Keeps the item_complain check box and label in step with a DictBean. setDict and invalidateAll
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock. If either bit was set, it copies dict.isSelected into the check box and
 * dict.value into the label. The static create method maps the inflated views, clears their tags
 * and triggers the first full bind.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.galvafen.maozhua.api.bean.DictBean;

public class ItemComplainBindingImpl extends ItemComplainBinding {

  public ItemComplainBindingImpl(Object bindingComponent, View root, MaterialCheckBox checkBox,
      TextView label, LinearLayout container) {
    super(bindingComponent, root, checkBox, label, container);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full refresh and replaces any pending bits instead of OR-ing with
        // them. Nothing is lost, because executeBindings treats 0x1 and 0x2 alike.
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
    // 57 is the variable id this layout answers to. Any other id returns false so the caller knows
    // the value was not applied.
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
    String stringValue = null;
    boolean dictIsSelected = false;

    // Mask 0x3 covers both the dict bit and the full-refresh bit. With a null dict the defaults
    // stand, so the box is unchecked and the label text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {
            if (dict != null) {
                // read dict.isSelected
                dictIsSelected = dict.isSelected();
                // read dict.value
                stringValue = dict.getValue();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.checkBox, dictIsSelected);
        TextViewBindingAdapter.setText(this.label, stringValue);
    }
  }

  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): dict
      flag 1 (0x2L): null
    flag mapping end*/

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ItemComplainBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
    MaterialCheckBox checkBox1 = (MaterialCheckBox) bindings[1];
    TextView textView2 = (TextView) bindings[2];
    LinearLayout rootLayout = (LinearLayout) bindings[0];
    ItemComplainBindingImpl impl = new ItemComplainBindingImpl(component, view, checkBox1, textView2,
        rootLayout);
    // This all-ones start is overwritten by invalidateAll a few lines below, which leaves exactly
    // 0x2 pending for the first rebind.
    impl.mDirtyFlags = -1L;
    checkBox1.setTag(null);
    textView2.setTag(null);
    rootLayout.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
