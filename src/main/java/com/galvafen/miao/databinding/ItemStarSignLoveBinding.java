/*
 * Holds the views of the love star-sign item: the match text, score, detail and luck views, the
 * two dividers and the container. It also holds the bound highlighted flag and StarSignBean. The
 * constructor only stores the references. Inflation and binding go through DataBindingUtil with
 * item_star_sign_love, which returns a concrete subclass that implements the abstract setters, and
 * the getters return the last stored values.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.star.StarSignBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemStarSignLoveBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final AppCompatTextView matchText;

  public final AppCompatTextView scoreView;

  public final View topDivider;

  public final AppCompatTextView detailView;

  public final AppCompatTextView luckView;

  public final LinearLayout container;

  /**
   * Null until setHighlighted runs; the subclass derives the float for every text view from it.
   */
  public Boolean mHighlighted;

  /**
   * Null until setStarSign runs; the subclass reads the speed-sign values and its nested data from
   * it.
   */
  public StarSignBean mStarSign;

  public ItemStarSignLoveBinding(Object _bindingComponent, View _root,
      View bottomDivider, AppCompatTextView matchText, AppCompatTextView scoreView, View topDivider,
      AppCompatTextView detailView, AppCompatTextView luckView, LinearLayout container) {
    // A local field count of 0 means nothing observable is tracked, so values change only through
    // the two setters.
    super(_bindingComponent, _root, 0);
    this.bottomDivider = bottomDivider;
    this.matchText = matchText;
    this.scoreView = scoreView;
    this.topDivider = topDivider;
    this.detailView = detailView;
    this.luckView = luckView;
    this.container = container;
  }

  public abstract void setHighlighted(Boolean highlighted);

  public abstract void setStarSign(StarSignBean starSign);

  @NonNull
  public static ItemStarSignLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_star_sign_love, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStarSignLoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root layout params declared in the layout are not applied at
    // inflation.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_star_sign_love, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStarSignLoveBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout; a binding of any other type fails the
    // cast.
    return (ItemStarSignLoveBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_star_sign_love);
  }

  @Nullable
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  @Nullable
  public StarSignBean getStarSign() {
    return mStarSign;
  }
}
