/*
 * Holds the views of a user work item: the cover, the title, the badge, the like, comment and view
 * counts, the time, the author, the dividers and the content layout. It also holds three bound
 * variables: a selected flag, a BottleWorkBean and a position. The constructor only stores the
 * references. Inflation and binding go through DataBindingUtil with item_user_work, which returns
 * a subclass that implements the three abstract setters, and the getters return whatever those
 * setters last stored.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.BottleWorkBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemUserWorkBinding extends ViewDataBinding {
  public final View coverView;

  public final TextView titleView;

  public final ImageView coverImage;

  public final AppCompatImageView badgeIcon;

  public final TextView likeCountView;

  public final AppCompatTextView timeView;

  public final View bottomDivider;

  public final TextView authorView;

  public final TextView commentCountView;

  public final TextView viewCountView;

  public final View actionDivider;

  public final ConstraintLayout contentLayout;

  /**
   * Null until setSelected runs.
   */
  public Boolean mSelected;

  /**
   * Null until setWork runs.
   */
  public BottleWorkBean mWork;

  /**
   * Null until setPosition runs; it is an Integer, so a null position stays possible.
   */
  public Integer mPosition;

  public ItemUserWorkBinding(Object _bindingComponent, View _root,
      View coverView, TextView titleView, ImageView coverImage, AppCompatImageView badgeIcon,
      TextView likeCountView, AppCompatTextView timeView, View bottomDivider, TextView authorView,
      TextView commentCountView, TextView viewCountView, View actionDivider,
      ConstraintLayout contentLayout) {
    // A local field count of 0 means no observable fields are tracked, so the bound values change
    // only through the three setters.
    super(_bindingComponent, _root, 0);
    this.coverView = coverView;
    this.titleView = titleView;
    this.coverImage = coverImage;
    this.badgeIcon = badgeIcon;
    this.likeCountView = likeCountView;
    this.timeView = timeView;
    this.bottomDivider = bottomDivider;
    this.authorView = authorView;
    this.commentCountView = commentCountView;
    this.viewCountView = viewCountView;
    this.actionDivider = actionDivider;
    this.contentLayout = contentLayout;
  }

  /**
   * The setters are abstract, so how each value reaches the views is decided by the concrete
   * subclass.
   */
  public abstract void setSelected(Boolean selected);

  public abstract void setPosition(Integer position);

  public abstract void setWork(BottleWorkBean work);

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_user_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root layout params declared in the layout are not applied at inflation.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_user_work, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserWorkBinding bind(@NonNull View view) {
    // The view must come from this layout; a binding of any other type fails the cast.
    return (ItemUserWorkBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_user_work);
  }

  @Nullable
  public Boolean getSelected() {
    // Returns the stored value as is, without unboxing, so the result can be null.
    return mSelected;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public BottleWorkBean getWork() {
    return mWork;
  }
}
