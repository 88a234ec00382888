package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.BusinessBean;
import com.galvafen.maozhua.api.bean.UserInfo;

/**
 * Abstract binding for a business chat item; avatar is a nested include binding, not a plain view.
 */
public abstract class ItemChatBusinessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final IncludeAvatarBinding avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timeText;

  public UserInfo mUserInfo;

  public BusinessBean mBusiness;

  public ItemChatBusinessBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, IncludeAvatarBinding avatar, View divider,
      AppCompatTextView subtitleText, AppCompatTextView timeText) {
    // One local field is reserved for observation; the setters are declared here and implemented
    // in the subclass.
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
    this.avatar = avatar;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setBusiness(@Nullable BusinessBean business);
}
