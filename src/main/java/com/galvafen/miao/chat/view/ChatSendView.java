/*
 * Chat input bar that inflates view_chat_send and implements IChatSendView. It mostly hands its
 * child views to the presenter, which attaches the behaviour. The logic it keeps itself is:
 * highlighting the panel trigger icons, restoring a draft, appending re-edited text and colouring
 * the send button by its enabled state.
 */
package com.galvafen.miao.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class ChatSendView extends LinearLayout implements IChatSendContact.IChatSendView {


    /**
     * Selects between the two "selected" emoji drawables in onSubViewShow; it defaults to true and
     * only setSwitchEmojiIcon changes it.
     */
    private boolean isSwitchEmojiIcon = true;
    private ImageView ivmCamera;
    private ImageView ivmEmoji;
    private ImageView ivmPhoto;
    private ImageView ivmVoice;
    private ImageView ivmClock;
    private ImageView ivVoiceChat;
    private LinearLayout llLock;
    private TextView sendView;
    private EmojiconEditText etInput;
    private TextView tvInputVoice;
    private TextView tvLock;

    private LinearLayout quoteLin;
    private TextView quoteContentTv;
    private ImageView quoteCloseTv;

    private LinearLayout chatBurnLin;
    private TextView chatBurnTv;

    private IChatSendContact.Presenter presenter;

    /**
     * Only the XML constructor exists. initViews runs here, so every field below is looked up
     * before any getter of the interface can be called.
     */
    public ChatSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why the findViewById calls below can find them.
        inflate(context, R.layout.view_chat_send, this);
        tvLock = findViewById(R.id.tv_lock_chat);
        etInput = findViewById(R.id.et_input);
        sendView = findViewById(R.id.tv_chat_send);
        ivmEmoji = findViewById(R.id.imv_emoji);
        ivmPhoto = findViewById(R.id.imv_chat_photo);
        ivmVoice = findViewById(R.id.imv_chat_voice);
        ivmCamera = findViewById(R.id.imv_chat_camera);
        ivmClock = findViewById(R.id.imv_chat_clock);
        ivVoiceChat = findViewById(R.id.imv_chat_voice_chat);
        llLock = findViewById(R.id.ll_lock_chat);
        tvInputVoice = findViewById(R.id.tv_input_voice);
        quoteLin = findViewById(R.id.quote_lin);
        quoteContentTv = findViewById(R.id.quote_content_tv);
        quoteCloseTv = findViewById(R.id.quote_close_tv);
        chatBurnLin = findViewById(R.id.chat_burn_lin);
        chatBurnTv = findViewById(R.id.chat_burn_tv);
        addListener();
    }

    private void addListener() {
        sendView.setOnClickListener(touchedView -> {
        });

    }

    /**
     * Empties the field and drops focus, but leaves the send button state alone; callers that need
     * it disabled must call setSendButtonStatus(false).
     */
    public void clear() {
        etInput.setText("");
        etInput.clearFocus();
    }

    @Override
    public void setSwitchEmojiIcon(boolean switchEmojiIcon) {
        isSwitchEmojiIcon = switchEmojiIcon;
    }

    @Override
    public EmojiconEditText editText() {
        return etInput;
    }

    @Override
    public View emojiTriggerView() {
        return ivmEmoji;
    }

    @Override
    public View photoTriggerView() {
        return ivmPhoto;
    }

    @Override
    public View voiceTriggerView() {
        return ivmVoice;
    }

    @Override
    public View cameraTriggerView() {
        return ivmCamera;
    }

    @Override
    public View clockInTriggerView() {
        return ivmClock;
    }

    @Override
    public View voiceChatTriggerView() {
        return ivVoiceChat;
    }

    @Override
    public View sendView() {
        return sendView;
    }

    @Override
    public TextView lockView() {
        return tvLock;
    }

    @Override
    public LinearLayout lockLinearLayoutView() {
        return llLock;
    }

    @Override
    public void onSubViewShow(View v, boolean switchToPanel) {
        // Each icon shows its selected drawable only when it is v and switchToPanel is true; every
        // other icon is reset. For example, v = ivmPhoto with true highlights photo and resets
        // emoji, voice and clock, and any v with false resets all four.
        boolean isEmojiChecked = (v == ivmEmoji && switchToPanel);
        int id;
        if (isEmojiChecked) {
            id = isSwitchEmojiIcon ? R.drawable.icon_chat_emoji_selected : R.drawable.icon_chat_emoji_switch_selected;
        } else {
            id = R.drawable.icon_chat_emoji;
        }
        ivmEmoji.setImageDrawable(RWrapper.getDrawable(id));

        boolean isPhotoChecked = (v == ivmPhoto && switchToPanel);
        ivmPhoto.setImageDrawable(RWrapper.getDrawable(isPhotoChecked ? R.drawable.icon_chat_photo_selected : R.drawable.icon_chat_photo));

        boolean isVoiceChecked = (v == ivmVoice && switchToPanel);
        ivmVoice.setImageDrawable(RWrapper.getDrawable(isVoiceChecked ? R.drawable.icon_chat_voice_selected : R.drawable.icon_chat_voice));

        boolean isClockChecked = (v == ivmClock && switchToPanel);
        ivmClock.setImageDrawable(RWrapper.getDrawable(isClockChecked ? R.drawable.icon_clock_in_pressed : R.drawable.icon_chat_clock_in));
    }

    @Override
    public void showLock() {

    }


    @Override
    public void restoreDraft(String draft) {
        // The button is enabled exactly when the draft is non-empty. A null or empty draft leaves
        // the current text untouched, since setText runs only in the branch below.
        setSendButtonStatus(!TextUtils.isEmpty(draft));
        if (!TextUtils.isEmpty(draft)) {
            etInput.setText(draft);
            int selection = draft.length();
            // Puts the cursor after the last character, for example at 2 for the draft "hi".
            etInput.setSelection(selection);
        }
    }

    @Override
    public void reeditMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Appends instead of replacing: existing "ab" plus message "cd" gives "abcd" with the
            // cursor at 4. The send button state is not updated here.
            etInput.setText(etInput.getText().toString() + message);
            int selection = etInput.getText().length();
            etInput.setSelection(selection);
        }
    }

    @Override
    public TextView voiceMsgView() {
        return tvInputVoice;
    }


    @Override
    public void setSendButtonStatus(boolean enabled) {
        // A disabled view receives no clicks; the text colour is changed alongside so the state is
        // visible.
        sendView.setEnabled(enabled);
        if (enabled) {
            sendView.setTextColor(RWrapper.getColor(R.color.text_black5));
        } else {
            sendView.setTextColor(RWrapper.getColor(R.color.gray_text));
        }
    }

    /**
     * The quote row and the burn tip row are exposed as views so the presenter can fill them and
     * toggle their visibility.
     */
    @Override
    public LinearLayout getQuoteLin() {
        return quoteLin;
    }

    @Override
    public TextView getQuoteContentView() {
        return quoteContentTv;
    }

    @Override
    public ImageView getQuoteCloseView() {
        return quoteCloseTv;
    }

    @Override
    public LinearLayout getChatBurnTipLin() {
        return chatBurnLin;
    }

    @Override
    public TextView getChatBurnTipTv() {
        return chatBurnTv;
    }

    @Override
    public void setPresenter(@NonNull IChatSendContact.Presenter presenter) {
        this.presenter = presenter;
    }

}
