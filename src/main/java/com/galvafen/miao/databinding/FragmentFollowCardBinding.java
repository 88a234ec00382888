/*
 * Holds typed references to the views of the fragment_follow_card layout: a top spacer, a content
 * column, a tab strip, a pager and a close button. It also offers static factories that inflate or
 * bind that layout through DataBindingUtil, and the concrete subclass fills the final fields in
 * its constructor once the view tree has been mapped.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentFollowCardBinding extends ViewDataBinding {
  @NonNull
  public final View topSpace;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView btnClose;

  /**
   * The local field count is passed straight through, so the subclass decides how many observable
   * slots the base class reserves. Every view argument is stored as given.
   */
  protected FragmentFollowCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View topSpace, LinearLayout viewContent, TabLayout tabLayout, ViewPager2 viewPager, ImageView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topSpace = topSpace;
    this.viewContent = viewContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.btnClose = btnClose;
  }

  @NonNull
  public static FragmentFollowCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_follow_card, root, attachToRoot);
  }

  @NonNull
  public static FragmentFollowCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_follow_card, null, false);
  }

  @NonNull
  public static FragmentFollowCardBinding bind(@NonNull View view) {
    return (FragmentFollowCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_follow_card);
  }
}
