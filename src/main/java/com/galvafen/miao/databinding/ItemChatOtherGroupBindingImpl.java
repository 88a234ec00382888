/*
 * Fills a group chat row for another user. It loads the avatar photo from the header params, sets
 * a fixed chat background on the nested content binding, and then runs that nested binding. A
 * dirty mask ties the steps together: 0x2 marks a headerParams change, 0x4 marks a full refresh,
 * and 0x1 is set when the nested binding reports a change. executeBindings takes a snapshot of the
 * mask and clears it, then applies only the work whose bits are set.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.miao.R;

public class ItemChatOtherGroupBindingImpl extends ItemChatOtherGroupBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The only include is item_chat_content_group in slot 2. Slot 1, the avatar, is matched by
        // its binding tag instead, which is why its tag is cleared in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"item_chat_content_group"},
            new int[] {2},
            new int[] {com.galvafen.miao.R.layout.item_chat_content_group});
    }

    public ItemChatOtherGroupBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Collects three slots: the root, the avatar view and the nested content-group binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private ItemChatOtherGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.galvafen.miao.databinding.ItemChatContentGroupBinding) bindings[2]
            , (com.galvafen.miao.components.AvatarImageView) bindings[1]
            );
        // Registering the nested binding routes its rebind requests through this binding, and its
        // changes arrive as local field 0.
        setContainedBinding(this.itemChatContentGroup);
        // Clearing the binding tags after mapping leaves the tag free for other uses on these
        // views.
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs the first full refresh, so the background and avatar are set before the row is
        // first drawn.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which matches both the background branch and
                // the avatar branch.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so it redraws in full along with this row.
        itemChatContentGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work while the nested binding has some.
        if (itemChatContentGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 32 is accepted; every other id returns false and changes nothing.
        if (32 == variableId) {
            setHeaderParams((com.galvafen.miao.components.UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHeaderParams(@Nullable com.galvafen.miao.components.UserHeaderParams HeaderParams) {
        this.mHeaderParams = HeaderParams;
        synchronized(this) {
            // Bit 0x2 on its own later matches the 0x6 masks, so the avatar reloads but the
            // background is not set again.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on property 32 before the view update, which waits for
        // executeBindings.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding uses the same lifecycle owner as this row.
        itemChatContentGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested content-group binding, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemChatContentGroup((com.galvafen.miao.databinding.ItemChatContentGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChatContentGroup(com.galvafen.miao.databinding.ItemChatContentGroupBinding ItemChatContentGroup, int fieldId) {
        // fieldId 0 means the nested object itself changed; that sets bit 0x1, which no branch
        // below tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock so that changes arriving during the
            // view work are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String headerParamsUserInfoPhoto = null;
        com.galvafen.miao.components.UserHeaderParams headerParams = mHeaderParams;
        com.galvafen.maozhua.api.bean.UserInfo headerParamsUserInfo = null;

        // 0x6 is headerParams (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // A null headerParams leaves userInfo null, and that in turn leaves the photo
                // null.
                if (headerParams != null) {
                    // read headerParams.userInfo
                    headerParamsUserInfo = headerParams.userInfo;
                }


                // For example, with params present but a null userInfo, the photo stays null and
                // loadImage still runs with null.
                if (headerParamsUserInfo != null) {
                    // read headerParams.userInfo.photo
                    headerParamsUserInfoPhoto = headerParamsUserInfo.getPhoto();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The background does not depend on any variable, so it is set only on a full refresh.
            this.itemChatContentGroup.setBackground(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bg_chat_other));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the possibly null photo to loadImage together with the fixed arguments true
            // and 0.
            com.galvafen.miao.extension.AppViewBindingAdapterKt.loadImage(this.avatarImage, true, headerParamsUserInfoPhoto, 0);
        }
        // The nested binding runs last, after this row's own views are updated.
        executeBindingsOn(itemChatContentGroup);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemChatContentGroup
        flag 1 (0x2L): headerParams
        flag 2 (0x4L): null
    flag mapping end*/
}
