/*
 * A compose bar that does no editing of its own: taps on a quick-emotion row, the content field
 * and the send button are all forwarded to a SolveSendController set by the host. The host fills
 * the bar through setDraftText, setDraftContent, setSendHint and showVoice. A cached draft string
 * is handed back when the field is tapped. Each listener checks for a controller, so clicks before
 * setController are ignored.
 */
package com.galvafen.miao.happy.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.StringUtils;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class SolveSendView extends LinearLayout {
    private SolveQuickEmotionView emotionView;
    private EmojiconEditText tvContent;
    private TextView tvSend;

    private SolveSendController controller;
    /**
     * Last known draft; set by setDraftContent and replaced with the field's text on a tap when
     * that text is non-empty.
     */
    private String contentStr = "";

    public SolveSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_happy_edit, this);

        emotionView = findViewById(R.id.v_quick_emotion);
        tvContent = findViewById(R.id.etv_comment);
        tvSend = findViewById(R.id.tv_send);
        addListeners();
    }

    public SolveSendView(Context context) {
        this(context, null);
    }

    public void setSendHint(String hint) {
        tvContent.setHint(hint);
    }

    public void setController(SolveSendController controller) {
        this.controller = controller;
    }

    /**
     * Called once from the constructor, after the child views have been looked up.
     */
    private void addListeners() {
        emotionView.setController(expression -> {
            if (controller != null) {
                controller.clickExpression(expression);
            }
        });
        // Tapping the field reports its live text if there is any; otherwise it reports the cached
        // draft, so an empty field still hands back a draft stored through setDraftContent.
        tvContent.setOnClickListener(v -> {
            if (controller != null) {
                if (!StringUtils.isEmpty(tvContent.getText())) {
                    contentStr = tvContent.getText().toString();
                }
                controller.clickContent(contentStr);
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (controller != null) {
                // Unlike clickContent, send always passes the live field text, even when it is
                // empty.
                controller.clickSend(tvContent.getText());
            }
        });
    }

    /**
     * content must not be null, because its length is read to put the cursor at the end. The send
     * button shows only for non-empty text, e.g. "" hides it and "hi" shows it.
     */
    public void setDraftText(String content) {
        tvContent.setText(content);
        tvContent.setSelection(content.length());
        tvSend.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    public void setDraftContent(String content) {
        this.contentStr = content;
    }

    public interface SolveSendController {
        void clickExpression(String expression);

        void clickContent(CharSequence content);

        void clickSend(CharSequence content);
    }

    /**
     * Fills the field and puts a voice icon on its left edge; the send button's visibility is left
     * as it was.
     */
    public void showVoice(String content) {
        tvContent.setText(content);
        tvContent.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_chat_voice), null, null, null);
    }
}
