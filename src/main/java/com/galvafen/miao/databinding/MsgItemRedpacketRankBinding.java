/*
 * Abstract data-binding base for msg_item_redpacket_rank. It holds the nested include_avatar
 * binding and the mUserInfo variable, and its static helpers inflate or bind the layout through
 * DataBindingUtil using the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.UserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class MsgItemRedpacketRankBinding extends ViewDataBinding {
  @NonNull
  public final IncludeAvatarBinding includeAvatar;

  /**
   * Assigned by setVariable in the subclass and read when bindings execute. It is null until a
   * value is supplied.
   */
  public UserInfo mUserInfo;

  public MsgItemRedpacketRankBinding(Object _bindingComponent, View _root,
      IncludeAvatarBinding includeAvatar) {
    // One local field slot is reserved; the subclass uses it as slot 0 to observe the included
    // avatar binding.
    super(_bindingComponent, _root, 1);
    this.includeAvatar = includeAvatar;
  }

  @NonNull
  public static MsgItemRedpacketRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.msg_item_redpacket_rank, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgItemRedpacketRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout params are not
    // applied.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.msg_item_redpacket_rank, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MsgItemRedpacketRankBinding bind(@NonNull View view) {
    return (MsgItemRedpacketRankBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.msg_item_redpacket_rank);
  }
}
