/*
 * Declares the binding for a chat group card: an avatar image, a name text and an action button,
 * plus two bound variables, a background drawable and a FriendGroupBean. The setters are abstract
 * so the implementation can mark its dirty bits and request a rebind, while the getters here
 * return the stored fields. The static inflate and bind helpers resolve item_chat_content_group
 * through DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.group.FriendGroupBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatContentGroupBinding extends ViewDataBinding {
    /**
     * Set only through setBackground and null until then; the getter returns it as it is.
     */
    public Drawable mBackground;
    public FriendGroupBean mFriendGroup;

    public ItemChatContentGroupBinding(Object _bindingComponent, View _root, ShapeableImageView avatar,
            AppCompatTextView nameText, AppCompatTextView actionButton) {
        // There are no observed local fields, so changes arrive only through the two setters.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.nameText = nameText;
        this.actionButton = actionButton;
    }
    public final ShapeableImageView avatar;

    public abstract void setBackground(Drawable background);
    public final AppCompatTextView nameText;

    public abstract void setFriendGroup(FriendGroupBean friendGroup);
    public final AppCompatTextView actionButton;

  @NonNull
  public static ItemChatContentGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_content_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatContentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_content_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatContentGroupBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from item_chat_content_group.
    return (ItemChatContentGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_content_group);
  }

  @Nullable
  public Drawable getBackground() {
    return mBackground;
  }

  @Nullable
  public FriendGroupBean getFriendGroup() {
    return mFriendGroup;
  }
}
