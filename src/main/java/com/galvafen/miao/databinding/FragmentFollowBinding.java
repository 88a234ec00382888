/*
 * Abstract data-binding base for the follow screen. It holds the friend, follow and fans item
 * views, the follow text, and an Integer size mode that the subclass applies to that text. inflate
 * and bind go through DataBindingUtil with the fragment_follow layout id, which builds the
 * concrete binding and returns it as this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentFollowBinding extends ViewDataBinding {
    public final View friendItem;
    public final View followItem;
    public final AppCompatTextView followText;

    public final View fansItem;

    /**
     * Written by the subclass's setVariable. A null value is unboxed to 0 when the binding runs.
     */
    public Integer sizeMode;

    public FragmentFollowBinding(Object _bindingComponent, View _root, View view, View view2, AppCompatTextView view3, View view4) {
        // Passes 0 watched-field slots, so only explicit variable sets can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.friendItem = view;
        this.followItem = view2;
        this.followText = view3;
        this.fansItem = view4;
    }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, root must be non-null to receive the inflated tree.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_follow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_follow, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFollowBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the fragment_follow layout id to choose the
    // binding.
    return (FragmentFollowBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_follow);
  }
}
