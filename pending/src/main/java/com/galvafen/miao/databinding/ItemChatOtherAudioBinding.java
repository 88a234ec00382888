package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.audio.AudioTextView;
import com.galvafen.miao.components.UserHeaderView;

/**
 * Binding base class for the other user's audio chat row. It holds the audio text view, the header
 * view and the duration.
 */
public abstract class ItemChatOtherAudioBinding extends ViewDataBinding {
  public final AudioTextView audioText;

  public final UserHeaderView viewUserHeader;

  /**
   * This is a boxed Integer, so it can be null. A null is rendered as the text "null" in the
   * label.
   */
  public Integer mDuration;

  public ItemChatOtherAudioBinding(Object _bindingComponent, View _root,
      AudioTextView audioText, UserHeaderView viewUserHeader) {
    super(_bindingComponent, _root, 0);
    this.audioText = audioText;
    this.viewUserHeader = viewUserHeader;
  }

  public abstract void setDuration(Integer duration);
}
