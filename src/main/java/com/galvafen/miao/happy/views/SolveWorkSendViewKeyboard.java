/*
 * An input bar that supplies an ISendView with its edit text, emoji toggle, send button and
 * container view, for the keyboard code to drive. A quick-emotion row inside the bar inserts the
 * chosen emoji into the edit text through CustomEmojiFragment. The keyboard code reports panel
 * state back through onEmotionShow, which swaps the toggle icon.
 */
package com.galvafen.miao.happy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.widget.keyboard.ISendView;
import com.galvafen.caltaren.widget.keyboard.custom.CustomEmojiFragment;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class SolveWorkSendViewKeyboard extends ConstraintLayout implements ISendView {
    private EmojiconEditText etInput;
    private ImageView ivEmotion;
    private Button btnSend;
    private ImageView ivEmotion1;

    public SolveWorkSendViewKeyboard(Context context) {
        this(context, null);
    }

    public SolveWorkSendViewKeyboard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.solve_work_send_view_keyboard, this);
        etInput = find(R.id.eet_input);
        ivEmotion = find(R.id.iv_emotion);
        btnSend = find(R.id.btn_send);
        SolveQuickEmotionView emotionView = find(R.id.v_emotion);
        // Each quick emotion string goes to input, so tapping it types that emoji into etInput.
        emotionView.setController(this::input);
    }

    public void input(String emotion) {
        // The string is turned into an Emojicon and inserted into etInput by the shared
        // emoji-fragment helper, the same path the full emoji panel uses.
        CustomEmojiFragment.input(etInput, Emojicon.fromChars(emotion));
    }

    @Override
    public EmojiconEditText emojiEditText() {
        return etInput;
    }

    @Override
    public View viewEmoji() {
        return ivEmotion;
    }

    @Override
    public View viewSend() {
        return btnSend;
    }

    @Override
    public View containerView() {
        return this;
    }

    @Override
    public void onEmotionShow(boolean isShow) {
        ivEmotion.setImageDrawable(RWrapper.getDrawable(isShow ? R.drawable.icon_keyboard : R.drawable.icon_emoji));
    }

    /**
     * Generic wrapper so each field assignment infers its view type without a cast.
     */
    private <T extends View> T find(@IdRes int id) {
        return findViewById(id);
    }
}
