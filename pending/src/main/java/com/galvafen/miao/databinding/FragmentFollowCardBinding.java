package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the follow-card fragment, exposing only the top spacer view.
 */
public abstract class FragmentFollowCardBinding extends ViewDataBinding {

  @NonNull
  public final View topSpace;

  public FragmentFollowCardBinding(Object _bindingComponent, View _root, View topSpace) {
    // The last argument is the number of observed local fields; zero means this layout watches
    // nothing.
    super(_bindingComponent, _root, 0);
    this.topSpace = topSpace;
  }
}
