/*
 * Abstract data-binding base for the follow container screen. It holds a TabLayout and a
 * ViewPager2 and declares a setter for the FriendContainerViewModel. inflate and bind hand the
 * fragment_container_follow layout id to DataBindingUtil, which builds the concrete binding and
 * returns it as this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galvafen.miao.home.friend.FriendContainerViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentContainerFollowBinding extends ViewDataBinding {
    /**
     * The constructor does not pass this constant; it passes 1 to the superclass.
     */
    public static final int bindingCount = 0;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Holds the view model. The subclass setter assigns it.
     */
    public FriendContainerViewModel viewModel;

    public FragmentContainerFollowBinding(Object _bindingComponent, View _root, TabLayout view, ViewPager2 view2) {
        // Reserves one watched-field slot, which the subclass's onFieldChange handles as local
        // field 0.
        super(_bindingComponent, _root, 1);
        this.tabLayout = view;
        this.viewPager = view2;
    }

    public abstract void setViewModel(FriendContainerViewModel viewModel);

  @NonNull
  public static FragmentContainerFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is supplied explicitly, so no custom binding adapter component is
    // involved.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_container_follow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_container_follow, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentContainerFollowBinding bind(@NonNull View view) {
    return (FragmentContainerFollowBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_container_follow);
  }
}
