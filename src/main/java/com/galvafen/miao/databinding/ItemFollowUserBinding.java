/*
 * Declares the data-binding contract for the item_follow_user row. The views are a container, a
 * rank icon and rank text, a header view, a name, new-work text, a follow button and a more icon,
 * and the one variable is a FollowUserBean. mItem is Bindable and protected, so subclasses write
 * it while callers read it through getItem; setItem is abstract. inflate uses the DataBindingUtil
 * overload without an explicit component, while bind passes the default component.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.maozhua.api.bean.FollowUserBean;
import com.galvafen.miao.components.UserHeaderView;
import com.google.android.material.button.MaterialButton;

public abstract class ItemFollowUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvNewWork;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final UserHeaderView ivHeader;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView ivMore;

  @Bindable
  protected FollowUserBean mItem;

  /**
   * The local field count is forwarded unchanged, so the subclass decides how many observable
   * fields are tracked.
   */
  protected ItemFollowUserBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutItem, TextView tvNewWork, MaterialButton btnFollow, ImageView ivRank, TextView tvRank, UserHeaderView ivHeader, TextView nameView, ImageView ivMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.tvNewWork = tvNewWork;
    this.btnFollow = btnFollow;
    this.ivRank = ivRank;
    this.tvRank = tvRank;
    this.ivHeader = ivHeader;
    this.nameView = nameView;
    this.ivMore = ivMore;
  }

  public abstract void setItem(@Nullable FollowUserBean item);

  @Nullable
  public FollowUserBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the default component that DataBindingUtil holds, matching the explicit
    // getDefaultComponent call in bind.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_follow_user, root, attachToRoot);
  }

  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_follow_user, null, false);
  }

  @NonNull
  public static ItemFollowUserBinding bind(@NonNull View view) {
    return (ItemFollowUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_follow_user);
  }
}
