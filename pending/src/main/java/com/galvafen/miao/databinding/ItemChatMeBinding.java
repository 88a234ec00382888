package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.AvatarImageView;
import com.galvafen.miao.components.UserHeaderParams;

/**
 * Binding for the user's own chat item: avatar plus the included chat content layout.
 */
public abstract class ItemChatMeBinding extends ViewDataBinding {
    public UserHeaderParams mUserHeaderParams;

    public ItemChatMeBinding(Object _bindingComponent, View _root, ItemChatContentBinding contentBinding,
            AvatarImageView avatar) {
        // One observed local field: the included content binding.
        super(_bindingComponent, _root, 1);
        this.contentBinding = contentBinding;
        this.avatar = avatar;
    }
    public final ItemChatContentBinding contentBinding;
    public final AvatarImageView avatar;
}
