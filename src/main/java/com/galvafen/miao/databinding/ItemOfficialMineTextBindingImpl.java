/*
 * Binds an OfficialMessageBean's mine text into the TextView of the official mine text item.
 * Instances are built through the static create method, which maps a three-slot array, constructs
 * the binding, clears the view tags and schedules the first pass. setOfficialMessage, or
 * setVariable with id 57, stores the message and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags and sets the text when either bit is present.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.OfficialMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;

public class ItemOfficialMineTextBindingImpl extends ItemOfficialMineTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the user header is found by view id, in slot 2; the text view in slot 1 is filled
        // by mapBindings without an entry here.
        sViewsWithIds.put(R.id.viewUserHeader, 2);
    }

    /**
     * Defaults to 0 and is set to -1 only inside create, so a binding built by the constructor
     * alone reports no pending work.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String officialMessageShowMineText = null;
        OfficialMessageBean officialMessage = this.officialMessage;

        // A null message leaves the text as null, and that null is what the adapter receives.
        if ((dirtyFlags & 0x3L) != 0) {
            if (officialMessage != null) {
                officialMessageShowMineText = officialMessage.getShowMineText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, officialMessageShowMineText);
        }
    }

    @Override
    public final void setOfficialMessage(OfficialMessageBean OfficialMessage) {
        this.officialMessage = OfficialMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 57 that setVariable matches, so observers of that variable are
        // notified.
        notifyPropertyChanged(57);
        super.requestRebind();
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
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 falls inside the 0x3 mask, so the text is rebound on
            // the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            setOfficialMessage((OfficialMessageBean) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the views and does no mapping, tag clearing or invalidation; create performs
     * those steps around it.
     */
    public ItemOfficialMineTextBindingImpl(Object _bindingComponent, View _root, TextView text, UserHeaderView userHeader) {
        super(_bindingComponent, _root, text, userHeader);
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ItemOfficialMineTextBindingImpl create(DataBindingComponent component, View view) {
    // Slot 0 is the root, slot 1 the text view and slot 2 the user header, which is found by id
    // through sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
        ItemOfficialMineTextBindingImpl.sViewsWithIds);
    TextView textView1 = (TextView) bindings[1];
    UserHeaderView userHeaderView2 = (UserHeaderView) bindings[2];
    ItemOfficialMineTextBindingImpl impl = new ItemOfficialMineTextBindingImpl(component, view,
        textView1, userHeaderView2);
    // invalidateAll below overwrites this with 0x2, so the flags end up nonzero either way.
    impl.mDirtyFlags = -1L;
    ((RelativeLayout) bindings[0]).setTag(null);
    textView1.setTag(null);
    impl.setRootTag(view);
    // Schedules the first executeBindings, which binds whatever message is set at that time,
    // possibly null.
    impl.invalidateAll();
    return impl;
  }
}
