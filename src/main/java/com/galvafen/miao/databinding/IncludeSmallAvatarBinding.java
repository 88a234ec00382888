/*
 * Declares the typed binding for the include_small_avatar layout. It provides static inflate and
 * bind factories that go through DataBindingUtil with the default component, and the library
 * returns a concrete subclass for the layout.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class IncludeSmallAvatarBinding extends ViewDataBinding {

  /**
   * Forwards the local field count to ViewDataBinding. The subclass passes zero, so no observable
   * slot is reserved.
   */
  public IncludeSmallAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeSmallAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root by DataBindingUtil rather than
    // by the caller.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_small_avatar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSmallAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller adds the returned root to a container.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_small_avatar, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSmallAvatarBinding bind(@NonNull View view) {
    // Expects a view inflated from include_small_avatar. The cast relies on the library returning
    // the subclass registered for that layout.
    return (IncludeSmallAvatarBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_small_avatar);
  }
}
