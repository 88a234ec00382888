/*
 * Binds a chat row made of an avatar and an included content-group layout. setUserHeaderParams
 * stores the params, sets a dirty bit and requests a rebind. executeBindings later reads the bits
 * under the lock, loads the avatar photo from params.userInfo and, on a full refresh only, gives
 * the included layout its chat background. mDirtyFlags is the shared state: bit 0x1 is a change
 * reported by the included binding, 0x2 the user header params and 0x4 a full invalidation. The
 * included binding is invalidated and rebound together with this one.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.components.AvatarImageView;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;

public class ItemChatMineGroupBindingImpl extends ItemChatMineGroupBinding  {

    /**
     * Declares that the root view at index 0 holds one include, whose binding lands at index 2 of
     * the three-slot bindings array and is inflated from item_chat_content_group.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_chat_content_group"},
            new int[] {2},
            new int[] {R.layout.item_chat_content_group});
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * full-refresh bit 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Instantiates a new Item chat mine group binding impl.
     *
     * @param root             the root
     * @param bindingComponent the binding component
     */
    public ItemChatMineGroupBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root and fills three slots: 0 the root layout, 1 the avatar, 2 the
        // included content binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private ItemChatMineGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ItemChatContentGroupBinding) bindings[2]
            , (AvatarImageView) bindings[1]
            );
        // Links the included binding to this one as its container, so the two are handled as one
        // unit.
        setContainedBinding(this.contentBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the avatar and background are set before the row is shown.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x4 alone makes every branch of
                // executeBindings run.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, since this binding's flags do not cover the
        // included layout's own views.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so anyone waiting on this
        // row also waits for its content.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is handled; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (32 == variableId) {
            setUserHeaderParams((UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUserHeaderParams(UserHeaderParams UserHeaderParams) {
        this.mUserHeaderParams = UserHeaderParams;
        synchronized(this) {
            // Marks only the params bit: the avatar is reloaded on the next pass, but the
            // background is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included content binding; any other local field reports no
                // change.
                return onChangeContent((ItemChatContentGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ItemChatContentGroupBinding Content, int fieldId) {
        // field 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not tested in executeBindings, so this pass does its work only
                    // through executeBindingsOn(contentBinding).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter called during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringUserInfoPhoto = null;
        UserInfo userInfo = null;
        UserHeaderParams userHeaderParams = mUserHeaderParams;

        // Example: after only setUserHeaderParams the flags are 0x2, and 0x2 & 0x6 is non-zero, so
        // the photo is read; null params or a null userInfo leave the photo null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (userHeaderParams != null) {
                    // read userHeaderParams.userInfo
                    userInfo = userHeaderParams.userInfo;
                }

                if (userInfo != null) {
                    // read userHeaderParams.userInfo.photo
                    stringUserInfoPhoto = userInfo.getPhoto();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh (0x4); the drawable is resolved from the root view's
            // context.
            this.contentBinding.setBackground(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.bg_chat_me));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Also runs when the photo is null, so a row whose params were cleared still hands
            // null to loadImage.
            AppViewBindingAdapterKt.loadImage(this.avatar, true, stringUserInfoPhoto, 0);
        }
        // Rebinds the included layout in the same pass, after this row's own views.
        executeBindingsOn(contentBinding);
    }
}
