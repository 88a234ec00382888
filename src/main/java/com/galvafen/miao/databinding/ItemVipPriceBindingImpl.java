/*
 * Fills a VIP price row from a VipPriceBean. setVariable stores the bean and sets dirty bit 1.
 * executeBindings copies the display text, actual price and rate into text views, shows the rate
 * box only when a rate exists, and colors the rounded root background by the selected state. Bit
 * 2, set by invalidateAll, also draws the rate box's fixed background, which depends on no input.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.base.R;
import com.galvafen.maozhua.api.bean.VipPriceBean;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemVipPriceBindingImpl extends ItemVipPriceBinding {
    public final TextView displayText;
    public final TextView actualPriceText;
    public final LinearLayout rateLayout;
    public final TextView rateText;
    // bit 1: vipPrice, bit 2: invalidate all
    public long dirtyFlags;

    public ItemVipPriceBindingImpl(View root, DataBindingComponent component) {
        // Five slots, none located by id; the private constructor picks them out by index.
        this(root, component, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private ItemVipPriceBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (LinearLayout) bindings[0]);
        dirtyFlags = -1L;
        (displayText = (TextView) bindings[1]).setTag(null);
        (actualPriceText = (TextView) bindings[2]).setTag(null);
        (rateLayout = (LinearLayout) bindings[3]).setTag(null);
        (rateText = (TextView) bindings[4]).setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with bit 2, so the first pass applies both the bean values and the
        // fixed rate background.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copies and clears the bits under the lock, so a setVariable during this pass triggers a
        // fresh pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String rate = null;
        String display = null;
        String actualPrice = null;
        boolean rateNotEmpty = false;
        int colorValue = 0;
        VipPriceBean vipPrice = this.vipPrice;
        boolean selected = false;

        // Mask 3 is bean or all. A null bean leaves every text null and selected false, so the row
        // gets the unselected color and no rate box.
        if ((3L & flags) != 0L) {
            if (vipPrice != null) {
                display = vipPrice.getDisplay();
                selected = vipPrice.isSelected();
                actualPrice = vipPrice.getShowActualPrice();
                rate = vipPrice.getDisplayRate();
            }

            if ((3L & flags) != 0L) {
                flags |= selected ? 8L : 4L;
            }

            // A selected row gets theme_1 and any other row gets theme_4. The id is resolved to a
            // color through the root view's resources.
            Object colorRes = selected ? R.color.theme_1 : R.color.theme_4;
            colorValue = ViewDataBinding.getColorFromResource(rootLayout, (Integer) colorRes);
            // A null or empty rate gives length 0, which hides the rate box. A rate of "20%" has
            // length 3, so the box shows.
            int rateLength = rate != null ? rate.length() : 0;
            rateNotEmpty = rateLength > 0;
        }

        if ((3L & flags) != 0L) {
            TextViewBindingAdapter.setText(displayText, display);
            TextViewBindingAdapter.setText(actualPriceText, actualPrice);
            ViewBindingAdapterKt.setVisible(rateLayout, rateNotEmpty);
            TextViewBindingAdapter.setText(rateText, rate);
            // The radius is dp_8 converted to pixels. The computed color is passed on every bean
            // change, so toggling selection recolors the row.
            ViewBindingAdapterKt.setRoundBackground(rootLayout, rootLayout.getResources().getDimension(R.dimen.dp_8),
                                   colorValue, 1.0f, null);
        }

        // Only bit 2 reaches this branch, so this constant background is drawn on the first pass
        // and after invalidateAll, not on each bean change.
        if ((flags & 2L) != 0L) {
            ViewBindingAdapterKt.setRoundBackground(rateLayout, rateLayout.getResources().getDimension(R.dimen.dp_56),
                                   null, null, ViewDataBinding.getColorFromResource(rateLayout, R.color.other_red_05));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The assignment drops a pending bean bit, but bit 2 alone still runs the bean block
            // because mask 3 includes it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int field, Object obj, int mask) {
        // Always false: no observable fields are tracked.
        return false;
    }

    @Override
    public final boolean setVariable(int field, Object object) {
        // Only id 57 is accepted. Any other id returns false and leaves the bean untouched.
        boolean result = false;
        if (57 == field) {
            vipPrice = (VipPriceBean) object;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
            result = true;
        }
        return result;
    }
}
