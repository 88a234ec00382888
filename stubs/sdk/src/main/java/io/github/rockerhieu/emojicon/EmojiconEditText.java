// Stand-in for Emojicon (io.github.rockerhieu:emojicon; the served 1.4.1 is built on the old
// support library): an EditText that shows emoji as plain unicode text.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiconEditText extends AppCompatEditText {
    private int emojiconSize;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
    }
}
