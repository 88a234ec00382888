package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the apply-to-join-group chat item, with no view fields.
 */
public final class ItemChatApplyJoinGroupBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    throw null;
  }
}
