/*
 * Binds the user's own chat item. The avatar image is loaded from the photo inside the
 * UserHeaderParams variable, and the included chat content binding is invalidated, given the
 * lifecycle owner and run together with this one. Setting the variable marks a dirty bit and
 * requests a rebind. executeBindings then reloads the avatar only when the params changed or after
 * a full invalidate, and always ends by running the content binding.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.components.AvatarImageView;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;

public class ItemChatMeBindingImpl extends ItemChatMeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: 0 is the root, 1 the avatar and 2 the included item_chat_content binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_chat_content"},
            new int[] {2},
            new int[] {R.layout.item_chat_content});
    }

    public ItemChatMeBindingImpl(View root, DataBindingComponent bindingComponent) {
        // There are no views with ids only, so the id table is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private ItemChatMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ItemChatContentBinding) bindings[2]
            , (AvatarImageView) bindings[1]
            );
        // Registers the included content binding as observed local field 0, so its changes reach
        // onFieldChange.
        setContainedBinding(this.contentBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; 0x2 marks a params change and 0x1 a content
                // change.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        contentBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // With no typed setter, the params are stored and flagged here directly; any other id
        // returns false.
        if (32 == variableId) {
            this.mUserHeaderParams = (UserHeaderParams) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((ItemChatContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(ItemChatContentBinding contentBinding, int fieldId) {
        // Field id 0 marks the whole included binding as changed; returning true makes the
        // framework schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps params set during the pass
            // pending for the next one.
            mDirtyFlags = 0;
        }
        UserHeaderParams userHeaderParams = mUserHeaderParams;
        String userInfoPhoto = null;

        // 0x6 covers a params change or a full invalidate. For example, flags of 0x1 from a
        // content change skip the avatar reload.
        if ((dirtyFlags & 0x6L) != 0) {
                UserInfo userInfo = null;


                // A null params object or a null userInfo both leave the photo null, and that null
                // is still passed to the loader.
                if (userHeaderParams != null) {
                    // read userHeaderParams.userInfo
                    userInfo = userHeaderParams.userInfo;
                }
                if (userInfo != null) {
                    userInfoPhoto = userInfo.getPhoto();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            AppViewBindingAdapterKt.loadImage(this.avatar, true, userInfoPhoto, 0);
        }
        // Runs even when none of this object's own flags were set, so pending work in the content
        // binding is always run.
        ViewDataBinding.executeBindingsOn(contentBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
