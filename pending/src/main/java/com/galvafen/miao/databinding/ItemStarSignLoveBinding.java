package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.star.StarSignBean;

/**
 * Base for the love star-sign item; it binds a StarSignBean, not the fortune bean the other
 * star-sign items use.
 */
public abstract class ItemStarSignLoveBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final AppCompatTextView matchText;

  public final AppCompatTextView scoreView;

  public final View topDivider;

  public final AppCompatTextView detailView;

  public final AppCompatTextView luckView;

  public final LinearLayout container;

  public Boolean mHighlighted;

  public StarSignBean mStarSign;

  public ItemStarSignLoveBinding(Object _bindingComponent, View _root,
      View bottomDivider, AppCompatTextView matchText, AppCompatTextView scoreView, View topDivider,
      AppCompatTextView detailView, AppCompatTextView luckView, LinearLayout container) {
    // 0 observed fields: changes inside starSign are not picked up until setStarSign is called
    // again.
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
}
