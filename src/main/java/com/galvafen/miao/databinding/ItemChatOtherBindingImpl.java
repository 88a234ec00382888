/*
 * Binds a chat row for another user by combining two included layouts, an avatar block and a
 * content block, and passing one UserInfo variable into the avatar. All state sits in a dirty-flag
 * bitmask. Setters and child-change callbacks OR bits into it under this object's lock and then
 * schedule a rebind. executeBindings later takes a snapshot of the mask, clears it, and updates
 * views only for the bits that were set. Bit 0x8 marks a full refresh that writes the avatar's
 * fixed defaults. Bit 0x4 or 0x8 pushes userInfo into the avatar. The two child bindings run after
 * this binding's own updates.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ItemChatOtherBindingImpl extends ItemChatOtherBinding  {

    /**
     * Slot 0 is the root, and its includes are include_avatar in slot 1 and item_chat_content in
     * slot 2. The 3 is the total slot count and must equal the count passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_avatar", "item_chat_content"},
            new int[] {1, 2},
            new int[] {com.galvafen.miao.R.layout.include_avatar,
                com.galvafen.miao.R.layout.item_chat_content});
    }

    public ItemChatOtherBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and fills a three-slot array, which the private
        // constructor unpacks by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private ItemChatOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot order in sIncludes; pairing an index with the wrong type
        // throws ClassCastException here.
        super(bindingComponent, root
            , (com.galvafen.miao.databinding.IncludeAvatarBinding) bindings[1]
            , (com.galvafen.miao.databinding.ItemChatContentBinding) bindings[2]
            );
        // Each include is registered as a contained binding so that a rebind requested by a child
        // is routed through this binding.
        setContainedBinding(this.includeAvatar);
        setContainedBinding(this.chatContent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs the first full refresh, so the defaults and any userInfo are applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x8, which
                // executeBindings treats as covering both the defaults and userInfo.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full refresh of this row also fully redraws the
        // nested layouts.
        includeAvatar.invalidateAll();
        chatContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work while either child has some, so a caller waiting for the row
        // to settle waits for the includes as well.
        if (includeAvatar.hasPendingBindings()) {
            return true;
        }
        if (chatContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 99 is accepted; any other id changes nothing and returns false.
        if (99 == variableId) {
            this.mUserInfo = (com.galvafen.maozhua.api.bean.UserInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            // Listeners on property 99 are notified right away, but the views change only later,
            // in executeBindings.
            notifyPropertyChanged(99);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is handed to both includes so that anything lifecycle-aware inside them
        // follows the same owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        includeAvatar.setLifecycleOwner(lifecycleOwner);
        chatContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is chatContent and local field 1 is includeAvatar; any other id is
        // reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeChatContent((com.galvafen.miao.databinding.ItemChatContentBinding) object, fieldId);
            case 1 :
                return onChangeIncludeAvatar((com.galvafen.miao.databinding.IncludeAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatContent(com.galvafen.miao.databinding.ItemChatContentBinding ChatContent, int fieldId) {
        // fieldId 0 means the child object itself changed. That sets bit 0x1 and reports the
        // change as handled; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeIncludeAvatar(com.galvafen.miao.databinding.IncludeAvatarBinding IncludeAvatar, int fieldId) {
        // Mirrors onChangeChatContent but records bit 0x2 for the avatar include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during the
            // view work sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.galvafen.maozhua.api.bean.UserInfo userInfo = mUserInfo;

        // The fixed false values for online, chat entry and follow entry are written only on a
        // full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
                includeAvatar.setOnline(false);
                includeAvatar.setShowChatEntry(false);
                includeAvatar.setShowFollowEntry(false);
        }
        // 0xc is 0x4 | 0x8. After setVariable(99, u) the mask is 0x4, and 0x4 & 0xc = 0x4, so u
        // reaches the avatar while the false defaults above are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.includeAvatar.setUserInfo(userInfo);
        }
        // The children run after the avatar receives userInfo, so their own passes see the new
        // value.
        executeBindingsOn(includeAvatar);
        executeBindingsOn(chatContent);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatContent
        flag 1 (0x2L): includeAvatar
        flag 2 (0x4L): userInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
