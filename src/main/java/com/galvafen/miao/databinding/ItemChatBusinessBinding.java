/*
 * Declares the abstract binding for item_chat_business. It exposes the title text, the nested
 * avatar binding, a divider and two label views, and it holds the user info and business bean the
 * layout is bound to. The two variables are set through abstract setters that the concrete
 * subclass implements, and the static factories inflate or bind through DataBindingUtil with the
 * default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.BusinessBean;
import com.galvafen.maozhua.api.bean.UserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatBusinessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A nested binding for the included avatar layout rather than a plain View, so its own fields
   * reach the avatar's children.
   */
  @NonNull
  public final IncludeAvatarBinding avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView typeOneLabel;

  @NonNull
  public final AppCompatTextView typeTwoLabel;

  /**
   * Written by the subclass's setUserInfo. Read back by getUserInfo and at bind time.
   */
  public UserInfo mUserInfo;

  /**
   * Written by the subclass's setBusiness. Read back by getBusiness and at bind time.
   */
  public BusinessBean mBusiness;

  public ItemChatBusinessBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, IncludeAvatarBinding avatar, View divider,
      AppCompatTextView subtitleText, AppCompatTextView timeText) {
    // Reserves one local field slot for an observed value in the subclass.
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
    this.avatar = avatar;
    this.divider = divider;
    // The parameter named subtitleText is stored as typeOneLabel and timeText as typeTwoLabel, so
    // callers must pass the views in that order.
    this.typeOneLabel = subtitleText;
    this.typeTwoLabel = timeText;
  }

  /**
   * Implemented by the subclass. Null is allowed.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  /**
   * Implemented by the subclass. Null is allowed.
   */
  public abstract void setBusiness(@Nullable BusinessBean business);

  @NonNull
  public static ItemChatBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, DataBindingUtil attaches the inflated view to root.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_business, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_business, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatBusinessBinding bind(@NonNull View view) {
    // Expects a view inflated from item_chat_business.
    return (ItemChatBusinessBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_business);
  }

  @Nullable
  public UserInfo getUserInfo() {
    // Null until setUserInfo is called.
    return mUserInfo;
  }

  @Nullable
  public BusinessBean getBusiness() {
    // Null until setBusiness is called.
    return mBusiness;
  }
}
