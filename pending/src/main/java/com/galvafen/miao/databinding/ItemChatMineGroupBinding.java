package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.AvatarImageView;
import com.galvafen.miao.components.UserHeaderParams;

/**
 * Binding for the user's own group-card item: avatar and the included group content binding.
 */
public abstract class ItemChatMineGroupBinding extends ViewDataBinding {
    public UserHeaderParams mUserHeaderParams;

    public ItemChatMineGroupBinding(Object _bindingComponent, View _root, ItemChatContentGroupBinding contentBinding,
            AvatarImageView avatar) {
        // One observed local field: the included group content binding.
        super(_bindingComponent, _root, 1);
        this.contentBinding = contentBinding;
        this.avatar = avatar;
    }
    public final ItemChatContentGroupBinding contentBinding;

    public abstract void setUserHeaderParams(UserHeaderParams userHeaderParams);
    public final AvatarImageView avatar;
}
