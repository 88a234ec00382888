/*
 * Declares the binding for a home conversation row: a swipe-menu root holding a content area with
 * a date, an avatar header, mute and avatar-mark icons, content and unread texts, a delete button
 * and an included nickname binding. The two variables, conversation and headerParams, have
 * abstract setters that ItemHomeConversationBindingImpl implements to mark dirty bits and rebind.
 * inflate and bind go through DataBindingUtil with the default component, so they return the class
 * the mapper registers for item_home_conversation.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.maozhua.api.bean.ConversationBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemHomeConversationBinding extends ViewDataBinding {
  public final AppCompatTextView tvDate;

  public final UserHeaderView userHeader;

  public final AppCompatImageView ivAvatarMark;

  public final AppCompatImageView ivMute;

  public final AppCompatTextView tvContent;

  public final AppCompatTextView tvUnread;

  /**
   * The included nickname layout is exposed as its own binding, so its values are set through that
   * binding rather than through views of this class.
   */
  public final IncludeNicknameBinding nicknameLayout;

  public final ConstraintLayout contentLayout;

  public final TextView tvNickname;

  public final TextView tvDelete;

  public final EasySwipeMenuLayout swipeLayout;

  public ConversationBean mConversation;

  public UserHeaderParams mHeaderParams;

  /**
   * After tvUnread the parameters come in the order tvNickname, tvDelete, nicknameLayout, which
   * differs from the field order; callers pass views positionally, so a swap here puts views in
   * the wrong fields.
   */
  public ItemHomeConversationBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvDate, UserHeaderView userHeader, AppCompatImageView ivAvatarMark,
      AppCompatImageView ivMute, AppCompatTextView tvContent, AppCompatTextView tvUnread,
      TextView tvNickname, TextView tvDelete, IncludeNicknameBinding nicknameLayout,
      ConstraintLayout contentLayout, EasySwipeMenuLayout swipeLayout) {
    // One local field is reserved; the subclass uses local field 0 for the included nickname
    // binding.
    super(_bindingComponent, _root, 1);
    this.tvDate = tvDate;
    this.userHeader = userHeader;
    this.ivAvatarMark = ivAvatarMark;
    this.ivMute = ivMute;
    this.tvContent = tvContent;
    this.tvUnread = tvUnread;
    this.tvNickname = tvNickname;
    this.tvDelete = tvDelete;
    this.nicknameLayout = nicknameLayout;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setConversation(ConversationBean conversation);

  public abstract void setHeaderParams(UserHeaderParams headerParams);

  @NonNull
  public static ItemHomeConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_home_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_home_conversation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeConversationBinding bind(@NonNull View view) {
    return (ItemHomeConversationBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_home_conversation);
  }

  @Nullable
  public ConversationBean getConversation() {
    return mConversation;
  }

  @Nullable
  public UserHeaderParams getHeaderParams() {
    return mHeaderParams;
  }
}
