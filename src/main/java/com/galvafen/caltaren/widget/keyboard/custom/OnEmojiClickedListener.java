package com.galvafen.caltaren.widget.keyboard.custom;

import androidx.annotation.NonNull;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * Implemented by the activity or parent fragment hosting an emoji grid.
 */
public interface OnEmojiClickedListener {

    /**
     * A callback received when the user clicks on a emoji in an emoji grid.
     */
    void onEmojiconClicked(@NonNull Emojicon emojicon);
}
