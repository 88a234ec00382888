/*
 * Binds a FindBean into the icon and description views of a find list item. setItem sets dirty bit
 * 0x1 and invalidateAll sets bit 0x2. For either bit, executeBindings reads the bean's drawable,
 * type and title and picks the description color from the type. The icon view and the item field
 * come from the ItemFindBinding base class; the description view is kept here.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.base.R;
import com.galvafen.maozhua.api.bean.FindBean;

public class ItemFindBindingImpl extends ItemFindBinding  {
    public long mDirtyFlags = -1L;
    public final AppCompatTextView descView;
    public ItemFindBindingImpl(View viewRoot, DataBindingComponent dataBindingComponent) {
        // Three slots: the root layout, the icon and the description, all found by tag.
        this(dataBindingComponent, viewRoot, ViewDataBinding.mapBindings(dataBindingComponent, viewRoot, 3, null, null));
    }
    private ItemFindBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        super(dataBindingComponent, viewRoot, (AppCompatImageView) objects[1]
            );
        // Clears the lookup tags that mapBindings used, now that the views are held in fields.
        this.iconView.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.descView = (AppCompatTextView) objects[2];
        this.descView.setTag(null);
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
        // Only variable id 10 is accepted; other ids return false.
        if (10 == variableId) {
            setItem((FindBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(FindBean item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never occur.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, so a setItem during the pass sets
            // fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        int itemImg = 0;
        String itemDesc = null;
        boolean itemTypeEquals3 = false;
        int itemType = 0;
        int descViewTextColor = 0;
        FindBean item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, the image stays 0, the type stays 0 and the title stays null,
                // so the description is cleared and gets the theme_1 color.
                if (item != null) {
                    // read item.img
                    itemImg = item.getDrawableRes();
                    // read item.type
                    itemType = item.getType();
                    // read item.desc
                    itemDesc = item.getTitle();
                }

                // read item.type == 3
                itemTypeEquals3 = (itemType) == (3);
            // These bits are set on the local copy only and are not stored back into mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTypeEquals3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read item.type == 3 ? @color/color_d4d4d4 : @color/theme_1
                descViewTextColor = ((itemTypeEquals3) ? (getColorFromResource(descView, R.color.color_d4d4d4)) : (getColorFromResource(descView, R.color.theme_1)));
        }
        // Example: a bean of type 3 gets the color_d4d4d4 text color and a bean of type 1 gets
        // theme_1; the title and the drawable are applied the same way in both cases.
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawable resource id is passed straight from the bean, including the 0 left by a
            // null item.
            this.iconView.setImageResource(itemImg);
            TextViewBindingAdapter.setText(this.descView, itemDesc);
            this.descView.setTextColor(descViewTextColor);
        }
    }
}
