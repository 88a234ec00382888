/*
 * Abstract binding for the item_work_message row: it holds the six views the row exposes and the
 * three values it is bound to, a ConversationBean, UserHeaderParams and NameGenderParams. The
 * generated subclass fills the views, implements the three setters and writes the m-prefixed
 * fields. The static inflate and bind methods create or attach an instance through DataBindingUtil
 * with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ConversationBean;
import com.galvafen.miao.components.NameGenderParams;
import com.galvafen.miao.components.NameGenderTextView;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemWorkMessageBinding extends ViewDataBinding {
  public final TextView contentView;

  public final TextView unreadView;

  public final TextView dateView;

  public final NameGenderTextView nameView;

  public final LinearLayout container;

  public final UserHeaderView headerView;

  public ConversationBean mMessage;

  public UserHeaderParams mUserHeader;

  public NameGenderParams mNameGender;

  public ItemWorkMessageBinding(Object _bindingComponent, View _root,
      TextView contentView, TextView unreadView, TextView dateView, NameGenderTextView nameView,
      LinearLayout container, UserHeaderView headerView) {
    // The final 0 tells the base that this layout registers no observable fields for change
    // callbacks.
    super(_bindingComponent, _root, 0);
    this.contentView = contentView;
    this.unreadView = unreadView;
    this.dateView = dateView;
    this.nameView = nameView;
    this.container = container;
    this.headerView = headerView;
  }

  public abstract void setMessage(ConversationBean message);

  public abstract void setUserHeader(UserHeaderParams userHeader);

  public abstract void setNameGender(NameGenderParams nameGender);

  @NonNull
  public static ItemWorkMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_work_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWorkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_work_message, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWorkMessageBinding bind(@NonNull View view) {
    // For a view already inflated from item_work_message; the cast assumes the view's layout
    // matches.
    return (ItemWorkMessageBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_work_message);
  }

  @Nullable
  public ConversationBean getMessage() {
    // Returns the last value passed to setMessage, or null if none was set.
    return mMessage;
  }

  @Nullable
  public UserHeaderParams getUserHeader() {
    return mUserHeader;
  }

  @Nullable
  public NameGenderParams getNameGender() {
    return mNameGender;
  }
}
