/*
 * Declares the binding for a group join-request row. It holds final references to the avatar,
 * texts, check icon and ignore button, plus three bound variables: the application info, whether
 * it was agreed, and whether it is highlighted. Static factories inflate or bind item_group_apply
 * through DataBindingUtil's default component. The abstract setters are where the subclass flags
 * which views need rebinding.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.openim.android.sdk.models.GroupApplicationInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemGroupApplyBinding extends ViewDataBinding {
  public static final int DEFAULT_INDEX = 0;

  public final ShapeableImageView avatar;

  public final AppCompatImageView checkIcon;

  /**
   * Supplies the avatar URL, request message and nickname when the row binds.
   */
  public GroupApplicationInfo applicationInfo;

  /**
   * Controls whether checkIcon is visible; the implementation treats null as false.
   */
  public Boolean agreed;

  /**
   * Chooses the ignore button's tint and text colour; null acts as false.
   */
  public Boolean highlighted;

  public final AppCompatTextView nicknameText;

  public final AppCompatTextView reqMsgText;

  public final AppCompatTextView extraText;

  public final AppCompatTextView ignoreButton;

  /**
   * The parameter order differs from the field order, so subclasses must pass each view in this
   * exact position.
   */
  public ItemGroupApplyBinding(Object _bindingComponent, View _root, ShapeableImageView avatar,
      AppCompatTextView reqMsgText, AppCompatImageView checkIcon, AppCompatTextView extraText,
      AppCompatTextView nicknameText, AppCompatTextView ignoreButton) {
    super(_bindingComponent, _root, DEFAULT_INDEX);
    this.avatar = avatar;
    this.reqMsgText = reqMsgText;
    this.checkIcon = checkIcon;
    this.extraText = extraText;
    this.nicknameText = nicknameText;
    this.ignoreButton = ignoreButton;
  }

  public abstract void setApplicationInfo(GroupApplicationInfo item);

  public abstract void setAgreed(Boolean item);

  public abstract void setHighlighted(Boolean item);

  @NonNull
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the row is added to root as part of inflation.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_group_apply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_group_apply, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from item_group_apply.
   */
  public static ItemGroupApplyBinding bind(@NonNull View view) {
    return (ItemGroupApplyBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_group_apply);
  }
}
