package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.FeedbackBean;

/**
 * Binding for a feedback row; the image field is the attachment thumbnail, and the other text
 * views exist only in the Impl.
 */
public abstract class ItemFeebbackBinding extends ViewDataBinding {
  public final ShapeableImageView image;

  public FeedbackBean mFeedback;

  public ItemFeebbackBinding(Object _bindingComponent, View _root,
      ShapeableImageView image) {
    // No observed fields; edits inside the FeedbackBean need a new setFeedback call to show.
    super(_bindingComponent, _root, 0);
    this.image = image;
  }

  public abstract void setFeedback(FeedbackBean feedback);
}
