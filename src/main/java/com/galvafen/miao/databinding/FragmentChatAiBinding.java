/*
 * Declares the binding for fragment_chat_ai, which holds the binding of its included profile
 * layout. Both inflate overloads and bind go through DataBindingUtil with the default component,
 * and bind casts the result to this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentChatAiBinding extends ViewDataBinding {
  public final IncludeProfileBinding includeProfile;

  public FragmentChatAiBinding(Object _bindingComponent, View _root,
      IncludeProfileBinding includeProfile) {
    // Reserves one observable slot; the subclass uses slot 0 to watch the included profile
    // binding.
    super(_bindingComponent, _root, 1);
    this.includeProfile = includeProfile;
  }

  @NonNull
  public static FragmentChatAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_chat_ai, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_chat_ai, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatAiBinding bind(@NonNull View view) {
    return (FragmentChatAiBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_chat_ai);
  }
}
