package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.FollowUserBean;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemFollowUserBindingImpl extends ItemFollowUserBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvNo, 3);
        sViewsWithIds.put(R.id.tvNo, 4);
        sViewsWithIds.put(R.id.viewHeader, 5);
        sViewsWithIds.put(R.id.viewMark, 6);
        sViewsWithIds.put(R.id.imvMore, 7);
    }
    // dirty flag
    public long mDirtyFlags;

    public ItemFollowUserBindingImpl(Object bindingComponent, View root, MaterialButton btnFollow, TextView tvName, LinearLayout layout) {
        super(bindingComponent, root, btnFollow, tvName, layout);
    }

    @Override
    public final void invalidateAll() {
        // Flag 0x2 is the "everything" bit; executeBindings tests 0x3, so this alone makes every
        // view rebind on the next pass.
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
        // Only variable id 57 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (57 == variableId) {
            this.user = (FollowUserBean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FollowUserBean user = this.user;
        boolean userHasNewWork = false;
        String followButtonText = null;
        int followButtonColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean userMutual = false;
            // With a null user, both values stay false: the button shows the follow_keep text in
            // theme_1 and tvName is hidden.
            if (user != null) {
                userHasNewWork = user.getHasNewWork();
                userMutual = user.isMutual();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if(userMutual) {
                        // Bits 0x8/0x20 and 0x4/0x10 record which side of the mutual choice was
                        // taken; nothing else in this class reads them.
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
            // read user.mutual ? R.string.follow_followed : R.string.follow_keep
            followButtonText = btnFollow.getResources().getString(userMutual ? R.string.follow_followed : R.string.follow_keep);
            // read user.mutual ? theme_3 : theme_1
            followButtonColor = ViewDataBinding.getColorFromResource(this.btnFollow, userMutual ? com.galvafen.base.R.color.theme_3 : com.galvafen.base.R.color.theme_1);
        }
        // Bit 0x1 (user set) or bit 0x2 (invalidateAll) refreshes all three views together, since
        // they all come from the same user.
        if ((dirtyFlags & 0x3L) != 0) {
            // batch bindings
            TextViewBindingAdapter.setText(this.btnFollow, followButtonText);
            this.btnFollow.setTextColor(followButtonColor);
            // tvName's visibility follows hasNewWork, not anything about the name text.
            ViewBindingAdapterKt.setVisible(this.tvName, userHasNewWork);
        }
    }
}
