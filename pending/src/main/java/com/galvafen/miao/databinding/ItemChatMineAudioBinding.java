package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.audio.AudioTextView;
import com.galvafen.miao.components.UserHeaderView;

/**
 * Binding for the user's own audio message: duration text and user header.
 */
public abstract class ItemChatMineAudioBinding extends ViewDataBinding {
    public Integer mDuration;

    public ItemChatMineAudioBinding(Object _bindingComponent, View _root, AudioTextView audioText,
            UserHeaderView userHeader) {
        // No observed fields; the duration changes only through setDuration.
        super(_bindingComponent, _root, 0);
        this.audioText = audioText;
        this.userHeader = userHeader;
    }
    public final AudioTextView audioText;

    public abstract void setDuration(Integer duration);
    public final UserHeaderView userHeader;
}
