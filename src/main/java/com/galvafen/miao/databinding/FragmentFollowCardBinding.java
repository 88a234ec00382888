package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Base binding for the follow-card fragment, exposing only the top spacer view.
 */
public abstract class FragmentFollowCardBinding extends ViewDataBinding {

  @NonNull
  public final View topSpace;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public FragmentFollowCardBinding(Object _bindingComponent, View _root, View topSpace,
      TabLayout tabLayout, ViewPager2 viewPager) {
    // The last argument is the number of observed local fields; zero means this layout watches
    // nothing.
    super(_bindingComponent, _root, 0);
    this.topSpace = topSpace;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFollowCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_follow_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFollowCardBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_follow_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFollowCardBinding bind(@NonNull View view) {
    return (FragmentFollowCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_follow_card);
  }
}
