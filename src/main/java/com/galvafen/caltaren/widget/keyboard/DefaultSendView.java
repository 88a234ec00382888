/*
 * Default input bar for the floating keyboard: it inflates a layout holding an emoji text field,
 * an emoji toggle icon and a send button, and returns each through an accessor so callers can
 * attach their own listeners. It acts as its own container view, and onEmotionShow swaps the
 * toggle image.
 */
package com.galvafen.caltaren.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.widget.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * 默认的send View
 *
 */

public class DefaultSendView extends ConstraintLayout implements ISendView {

    private EmojiconEditText editText;
    private ImageView imvEmoji;
    private Button btnSend;

    public DefaultSendView(Context context) {
        this(context, null);
    }

    public DefaultSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_input_send, this);
        editText = findViewById(R.id.edit_content);
        imvEmoji = findViewById(R.id.imv_emoji);
        btnSend = findViewById(R.id.btn_send);
    }

    public EmojiconEditText emojiEditText() {
        return editText;
    }

    public View viewEmoji() {
        return imvEmoji;
    }

    public View viewSend() {
        return btnSend;
    }

    @Override
    public View containerView() {
        return this;
    }

    @Override
    public void onEmotionShow(boolean isShow) {
        // While the emoji panel is shown the icon shows a keyboard to switch back, otherwise it
        // shows the emoji icon.
        imvEmoji.setImageDrawable(RWrapper.getDrawable(isShow ? R.drawable.icon_keyboard : R.drawable.icon_emoji));
    }
}
