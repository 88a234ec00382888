/*
 * Declares the chat-header binding: a follow view, a name text and a UserHeaderView, plus fields
 * for header params, a name and a follow flag. No setters or getters are declared here.
 * IncludeChatHeaderBindingImpl fills the fields from setVariable and reads them when it binds. The
 * factories pass include_chat_header to DataBindingUtil.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeChatHeaderBinding extends ViewDataBinding {
  /**
   * Typed as a plain View and found by the id followTextView rather than by a binding tag.
   */
  public final View followTextView;

  public final AppCompatTextView nameView;

  public final UserHeaderView userHeader;

  public UserHeaderParams mHeaderParams;

  public String mName;

  /**
   * Boxed; IncludeChatHeaderBindingImpl treats null as false.
   */
  public Boolean mShowFollow;

  public IncludeChatHeaderBinding(Object _bindingComponent, View _root,
      View followTextView, AppCompatTextView nameView, UserHeaderView userHeader) {
    // Zero observable slots, so changes inside UserHeaderParams are not tracked; only a new value
    // set through setVariable triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.followTextView = followTextView;
    this.nameView = nameView;
    this.userHeader = userHeader;
  }

  @NonNull
  public static IncludeChatHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_chat_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_chat_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeChatHeaderBinding bind(@NonNull View view) {
    return (IncludeChatHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_chat_header);
  }
}
