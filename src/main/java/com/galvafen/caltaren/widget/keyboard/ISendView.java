/*
 * Supplies the views the floating input bar uses and receives emoji-panel toggles.
 */
package com.galvafen.caltaren.widget.keyboard;

import android.view.View;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public interface ISendView {
    View containerView();

    View viewEmoji();


    EmojiconEditText emojiEditText();

    View viewSend();

    void onEmotionShow(boolean show);
}
