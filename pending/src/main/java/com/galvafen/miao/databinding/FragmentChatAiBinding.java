package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentChatAiBinding extends ViewDataBinding {
  public final IncludeProfileBinding includeProfile;

  public FragmentChatAiBinding(Object _bindingComponent, View _root,
      IncludeProfileBinding includeProfile) {
    // The third argument, 1, is the count of observable slots. Slot 0 watches includeProfile.
    super(_bindingComponent, _root, 1);
    this.includeProfile = includeProfile;
  }
}
