/*
 * Exposes the audio text view and the user header view of item_chat_other_audio and its duration
 * variable. setDuration is abstract, so the concrete binding can mark a dirty bit and rebind
 * later; getDuration only returns the stored field. Static inflate and bind methods go through
 * DataBindingUtil's default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.audio.AudioTextView;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatOtherAudioBinding extends ViewDataBinding {
  public final AudioTextView audioText;

  public final UserHeaderView viewUserHeader;

  /**
   * Boxed so it can be null; written only through setDuration.
   */
  public Integer mDuration;

  public ItemChatOtherAudioBinding(Object _bindingComponent, View _root,
      AudioTextView audioText, UserHeaderView viewUserHeader) {
    // No observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.audioText = audioText;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setDuration(Integer duration);

  @NonNull
  public static ItemChatOtherAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatOtherAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_other_audio, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatOtherAudioBinding bind(@NonNull View view) {
    // The view passed in must be the root of an item_chat_other_audio layout.
    return (ItemChatOtherAudioBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_other_audio);
  }

  @Nullable
  public Integer getDuration() {
    return mDuration;
  }
}
