/*
 * Binds a TimeUnitItem's name and unit into the two text views of the active time row. setItem
 * sets dirty bit 0x1 and invalidateAll sets bit 0x2. The text is rebound for either bit, but the
 * bold style and the theme_6 color are applied only on a pass that carries bit 0x2, such as the
 * first one.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.base.R;
import com.galvafen.miao.user.mine.TimeUnitItem;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemActiveTimeBindingImpl extends ItemActiveTimeBinding  {

    public long mDirtyFlags = -1L;
    public final TextView name;
    public final TextView unit;
    public ItemActiveTimeBindingImpl(View viewRoot, DataBindingComponent dataBindingComponent) {
        // The 3 slots are the root layout and the two text views, all found by tag.
        this(dataBindingComponent, viewRoot, ViewDataBinding.mapBindings(dataBindingComponent, viewRoot, 3, null, null));
    }
    private ItemActiveTimeBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        super(dataBindingComponent, viewRoot);
        ((LinearLayout) objects[0]).setTag(null);
        this.name = (TextView) objects[1];
        this.name.setTag(null);
        this.unit = (TextView) objects[2];
        this.unit.setTag(null);
        setRootTag(viewRoot);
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
        // Variable id 32 is the only one accepted; other ids return false.
        if (32 == variableId) {
            setItem((TimeUnitItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(TimeUnitItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared together, so a setItem that arrives during a pass
            // queues its own later pass.
            mDirtyFlags = 0;
        }
        String itemName = null;
        String itemUnit = null;
        TimeUnitItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both strings null, so both text views are cleared.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.unit
                    itemUnit = item.getUnit();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, itemName);
            TextViewBindingAdapter.setText(this.unit, itemUnit);
        }
        // Example: a plain setItem gives flags 0x1, and 0x1 & 0x2 is zero, so this styling is
        // skipped and the name view keeps the style set by an earlier pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.name.setTypeface(null, android.graphics.Typeface.BOLD);
            this.name.setTextColor(getColorFromResource(this.name, R.color.theme_6));
        }
    }
}
