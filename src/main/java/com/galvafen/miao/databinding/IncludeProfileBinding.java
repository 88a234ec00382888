/*
 * Declares the abstract binding for the profile include layout. It holds the avatar, list and
 * title views and the profile config variable, with static helpers that inflate or bind the layout
 * through the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.components.UserProfileConfig;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeProfileBinding extends ViewDataBinding {
    public UserProfileConfig profileConfig;
    
    public final AppCompatImageView avatarView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    public IncludeProfileBinding(Object _bindingComponent, View _root, AppCompatImageView avatarView, RecyclerView recyclerView, AppCompatTextView title) {
        // The 1 reserves one observable slot, which the implementing class uses as local field 0.
        super(_bindingComponent, _root, 1);
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.titleView = title;
    }

  @NonNull
  public static IncludeProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root and attaches only when attachToRoot is true; the one-argument form below
    // passes no parent and never attaches.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_profile, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeProfileBinding bind(@NonNull View view) {
    // Used on a view already inflated from include_profile, and returns the binding for that
    // layout cast to this type.
    return (IncludeProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_profile);
  }
}
