/*
 * Declares the data-binding contract for the item_feebback row: a ShapeableImageView exposed as
 * image, and one FeedbackBean variable in mFeedback. The subclass implements setFeedback and fills
 * the row. inflate and bind obtain that subclass through DataBindingUtil with the default
 * component, keyed by the item_feebback layout id.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.FeedbackBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemFeebbackBinding extends ViewDataBinding {
  public final ShapeableImageView image;

  /**
   * Assigning this field directly sets no dirty bit, so the views keep their old values until
   * setFeedback or invalidateAll runs.
   */
  public FeedbackBean mFeedback;

  public ItemFeebbackBinding(Object _bindingComponent, View _root,
      ShapeableImageView image) {
    // Zero observable field slots are reserved, so the row changes through setFeedback or a full
    // invalidation.
    super(_bindingComponent, _root, 0);
    this.image = image;
  }

  public abstract void setFeedback(FeedbackBean feedback);

  @NonNull
  public static ItemFeebbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_feebback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeebbackBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_feebback, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFeebbackBinding bind(@NonNull View view) {
    return (ItemFeebbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_feebback);
  }

  @Nullable
  public FeedbackBean getFeedback() {
    return mFeedback;
  }
}
