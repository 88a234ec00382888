/*
 * Implements the friend-group row binding. Each of the three setters stores its value, sets its
 * own dirty bit (0x1 group, 0x2 marked, 0x4 header params) and asks for a rebind. executeBindings
 * then writes only the views whose bit, or the full-invalidation bit 0x8, is set. The dirty bits
 * are read and cleared together under the object's lock, so a setter that runs during a bind
 * schedules another pass and its change is not lost. setVariable routes numeric variable ids to
 * the same setters.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.group.FriendGroupBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemFriendGroupBindingImpl extends ItemFriendGroupBinding {

    /**
     * Maps layout ids to slots 4 to 7 of the bindings array. Slots 1 to 3 are the tagged views
     * that the bind writes.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnFollow, 4);
        sViewsWithIds.put(R.id.buttonItem, 5);
        sViewsWithIds.put(R.id.imvMore, 6);
        sViewsWithIds.put(R.id.moreItem, 7);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFriendGroupBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemFriendGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are the views that executeBindings updates. Slots 5 and 7 are only
        // exposed as fields.
        super(bindingComponent, root
            , (UserHeaderView) bindings[1]
            , (View) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (View) bindings[7]
            , (AppCompatTextView) bindings[3]
            );
        this.userHeader.setTag(null);
        this.moreImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the row renders even before any variable is set.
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
        // Unknown ids return false and leave the binding unchanged.
        if (29 == variableId) {
            setFriendGroup((FriendGroupBean) variable);
        }
        else if (52 == variableId) {
            setMarked((Boolean) variable);
        }
        else if (97 == variableId) {
            setHeaderParams((UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFriendGroup(FriendGroupBean FriendGroup) {
        this.friendGroup = FriendGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setMarked(Boolean Marked) {
        this.marked = Marked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public final void setHeaderParams(UserHeaderParams HeaderParams) {
        this.headerParams = HeaderParams;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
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
            // Taking the snapshot and zeroing the flags under one lock means any setter that runs
            // after this point sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so that one pass works from a single read of each.
        FriendGroupBean friendGroup = this.friendGroup;
        Boolean marked = this.marked;
        UserHeaderParams headerParams = this.headerParams;
        // read friendGroup.groupName
        String friendGroupGroupName = (dirtyFlags & 0x9L) != 0 && friendGroup != null ? friendGroup.getGroupName() : null;
        // read safeUnbox(marked)
        boolean markedBoolean = (dirtyFlags & 0xaL) != 0 ? ViewDataBinding.safeUnbox(marked) : false;
        // batch bindings
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs only when the header bit 0x4 or the full bit 0x8 is set.
            userHeader.setParams(headerParams);
        }
        // Each mask pairs one variable's bit with 0x8. For example, setMarked(true) alone leaves
        // 0x2. That hits 0xa, so moreImage becomes visible, but it misses 0x9 and 0xc, so the name
        // and header stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapterKt.setVisible(this.moreImage, markedBoolean);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null group gives a null name here, which clears the text.
            TextViewBindingAdapter.setText(this.nameText, friendGroupGroupName);
        }
    }
}
