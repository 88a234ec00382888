/*
 * Declares the binding for the user's own audio message row: an AudioTextView, a UserHeaderView
 * and an Integer duration variable. setDuration is abstract so the implementation can flag and
 * rebind, and getDuration returns the stored field, which is null until set. The static helpers
 * inflate or bind item_chat_mine_audio through DataBindingUtil with the default component.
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

public abstract class ItemChatMineAudioBinding extends ViewDataBinding {
    public Integer mDuration;

    public ItemChatMineAudioBinding(Object _bindingComponent, View _root, AudioTextView audioText,
            UserHeaderView userHeader) {
        // There are no observed local fields; the duration arrives only through its setter.
        super(_bindingComponent, _root, 0);
        this.audioText = audioText;
        this.userHeader = userHeader;
    }
    public final AudioTextView audioText;

    public abstract void setDuration(Integer duration);
    public final UserHeaderView userHeader;

  @NonNull
  public static ItemChatMineAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMineAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_mine_audio, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatMineAudioBinding bind(@NonNull View view) {
    return (ItemChatMineAudioBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_mine_audio);
  }

  @Nullable
  public Integer getDuration() {
    return mDuration;
  }
}
