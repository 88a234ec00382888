/*
 * Binds a withdraw record item whose only data-driven part is the included avatar. The wallet user
 * given to setWalletUser is passed on to the nested avatar binding, which also receives fixed
 * options on a full invalidation. The title, price, time, content and sum text views are located
 * by id and exposed through the base class, but this class writes nothing to them. The setter,
 * invalidateAll and the nested change callback set bits in mDirtyFlags under the lock.
 * executeBindings takes a snapshot of those bits, clears them, updates the avatar and then runs
 * the avatar's pending work.
 */
package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;

public class ItemChatWithdrawBindingImpl extends ItemChatWithdrawBinding {

    /**
     * Records that the root, at index 0, includes include_avatar at slot 1. The array has 10
     * slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"include_avatar"},
            new int[] {1},
            new int[] {R.layout.include_avatar});
        // Slots 2 to 9 are views located by id, and the constructor passes every one of them to
        // the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.space, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.tv_create_time, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_sum_today, 8);
        sViewsWithIds.put(R.id.tv_sum_total, 9);
    }

    public ItemChatWithdrawBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChatWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (IncludeAvatarBinding) bindings[1]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[2]
            );
        // Registers the included avatar binding under this one, so its changes reach onFieldChange
        // through local slot 0.
        setContainedBinding(this.userBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in both masks, 0x8 and 0xa, so a full invalidation sets the
                // fixed avatar options and the user. The nested binding is then invalidated too.
                mDirtyFlags = 0x8L;
        }
        userBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included avatar also counts as pending for this binding.
        if (userBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 99 stores the wallet user. Id 3 is accepted but its value is dropped, and any other
        // id returns false.
        if (99 == variableId) {
            setWalletUser((UserInfo) variable);
        }
        else if (3 == variableId) {
            // the drawable is accepted but not bound to any view
            Drawable catalog = (Drawable) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setWalletUser(@Nullable UserInfo WalletUser) {
        this.mWalletUser = WalletUser;
        synchronized(this) {
            // Flag 1 matches mask 0xa but not mask 0x8, so a new user does not rewrite the fixed
            // avatar options.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so that the included avatar observes with the same
        // lifecycle.
        userBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the included avatar binding. A change of its field 0 sets flag 0, which
        // neither mask includes, so that pass only runs the nested binding.
        switch (localFieldId) {
            case 0 :
                return onChangeUserBinding((IncludeAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserBinding(IncludeAvatarBinding UserBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so a setter called during
            // binding marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        UserInfo walletUser = mWalletUser;
        if ((dirtyFlags & 0x8L) != 0) {
            this.userBinding.setOnline(false);
            this.userBinding.setShowChatEntry(false);
            this.userBinding.setShowFollowEntry(false);
        }
        // Example: after setWalletUser, dirtyFlags is 0x2. Then 0x2 & 0xa is non-zero, so the user
        // is set, while 0x2 & 0x8 is zero, so the options block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            this.userBinding.setUserInfo(walletUser);
        }
        // Runs the nested binding's pending work right away, so the user set above appears in this
        // same pass.
        executeBindingsOn(userBinding);
    }
    /**
     * The value starts as all ones until the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userBinding
        flag 1 (0x2L): walletUser
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
