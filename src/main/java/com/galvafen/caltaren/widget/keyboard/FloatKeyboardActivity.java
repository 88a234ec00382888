/*
 * Hosts a floating text-and-emoji input bar whose settings, draft and callbacks come from the
 * builder held by the FloatEditKeyboardWrapper singleton, so that builder must be set before this
 * activity starts. onCreate registers this activity with the wrapper, builds the bar from an
 * ISendView, then wires the keyboard/panel switching. onKeyBoardShow measures the space left above
 * the bar and reports it through onFloatKeyboardListener.onShow. The isEmojiPanelShowing flag lets
 * a keyboard hide caused by switching to emoji stay open, while any other keyboard hide closes the
 * activity. finish saves unsent text back as the builder's draft and unregisters from the wrapper.
 */
package com.galvafen.caltaren.widget.keyboard;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.kps.util.KPSwitchConflictUtil;
import com.galvafen.caltaren.kps.util.KeyboardUtil;
import com.galvafen.caltaren.kps.widget.KPSwitchPanelLinearLayout;
import com.galvafen.caltaren.widget.R;
import com.galvafen.caltaren.widget.keyboard.custom.CustomEmojiFragment;
import com.galvafen.caltaren.widget.keyboard.custom.OnEmojiClickedListener;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class FloatKeyboardActivity extends AppCompatActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, OnEmojiClickedListener {
    private View imvEmoji;
    private CustomEmojiFragment emojiconsFragment;
    private EmojiconEditText editText;
    private View btnSend;
    private LinearLayout sendContainer;
    private int panelHeight;
    private KPSwitchPanelLinearLayout kpSwitchPanel;
    private View viewSpace;
    private View viewInputSend;
    private FloatEditKeyboardWrapper.Builder builder;
    private ISendView sendView;
    private boolean isEmojiPanelShowing;
    private boolean isSent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no builder there is nothing to configure from, so the activity logs the exception
        // and closes straight away.
        builder = FloatEditKeyboardWrapper.getInstance().getBuilder();
        if (builder == null) {
            new IllegalArgumentException("you must start with builder!!!").printStackTrace();
            finish();
            return;
        }
        // The theme is applied before setContentView so that the inflated layout picks it up.
        if (builder.activityTheme != 0)
            setTheme(builder.activityTheme);
        setContentView(R.layout.actvitity_float_input_edit);
        if (!builder.isStatusBarLight) {
            StatusBarUtils.setStatusBarDarkMode(this, true);
        }
        // customSendView may be null; initView then substitutes a DefaultSendView.
        sendView = builder.customSendView;

        // Keep the keyboard hidden when starting on the emoji panel, otherwise show it
        if (builder.isStartShowEmoji) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        FloatEditKeyboardWrapper.getInstance().registerProxy(this);
        // initView must run before attach, because attach uses the views and the fragment that
        // initView assigns.
        initView();
        attach();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs each time the window regains focus, so the chosen starting mode (emoji panel
        // or keyboard) is applied again on every return.
        if (hasFocus) {
            if (builder.isStartShowEmoji) {
                editText.clearFocus();
                KPSwitchConflictUtil.showPanel(kpSwitchPanel);
                isEmojiPanelShowing = true;
            } else {
                editText.requestFocus();
                KPSwitchConflictUtil.showKeyboard(kpSwitchPanel, editText);
            }
        }
    }

    private void attach() {
        // Keyboard visibility changes are routed to onKeyBoardShow.
        KeyboardUtil.attach(this, kpSwitchPanel, this::onKeyBoardShow);
        // Fires when imvEmoji switches between the panel and the keyboard. It records the mode in
        // isEmojiPanelShowing so that onKeyBoardShow does not close the activity when the keyboard
        // hides to make room for the panel.
        KPSwitchConflictUtil.attach(kpSwitchPanel, imvEmoji, editText, (v, switchToPanel) -> {
            isEmojiPanelShowing = switchToPanel;
            sendView.onEmotionShow(isEmojiPanelShowing);
            if (switchToPanel) {
                editText.clearFocus();
            } else {
                editText.requestFocus();
            }
            if (isEmojiPanelShowing) {
                emojiconsFragment.isHasInputContent(editText != null && editText.getText() != null && editText.getText().length() > 0);
            }
            builder.onFloatEmojiListener.onEmojiShow(switchToPanel);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled on any untrimmed text, so whitespace-only input
                // enables it, while textChangedAction receives the trimmed string.
                boolean hasContent = s.toString().length() > 0;
                btnSend.setEnabled(hasContent);
                emojiconsFragment.isHasInputContent(hasContent);
                if (builder.textChangedAction != null) {
                    builder.textChangedAction.onNext(s.toString().trim());
                }
            }
        });
    }

    private void onKeyBoardShow(boolean isKeyBoardShowing) {
        // The height is measured only once, on the first keyboard show, as the visible bottom of
        // viewSpace in the resized window. For example, if the spacer is visible from 0 to 1200,
        // panelHeight becomes 1200 and is passed as dy to listeners.
        if (panelHeight == 0 && isKeyBoardShowing) {
            Rect rect = new Rect();
            viewSpace.getLocalVisibleRect(rect);
            panelHeight = rect.bottom;
            builder.onFloatKeyboardListener.onShow(true, panelHeight);
        }
        // A keyboard hide while the emoji panel is not showing means the input was dismissed, so
        // the activity closes.
        if (!isKeyBoardShowing && !isEmojiPanelShowing) {
            finish();
        }
    }

    private void initView() {
        emojiconsFragment = CustomEmojiFragment.newInstance();
        // The commit is immediate so that emojiconsFragment is attached before onStart and the
        // text watcher call isHasInputContent on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_emoji_icons, emojiconsFragment).commitNowAllowingStateLoss();
        sendContainer = findViewById(R.id.view_send_container);
        kpSwitchPanel = findViewById(R.id.view_kps_panel);
        viewSpace = findViewById(R.id.view_space);
        if (sendView == null)
            sendView = new DefaultSendView(this);
        // The layout's container is emptied and filled with the send view; the edit text, emoji
        // toggle and send button are all taken from it.
        sendContainer.removeAllViews();
        sendContainer.addView(sendView.containerView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewInputSend = sendView.containerView();
        editText = sendView.emojiEditText();
        imvEmoji = sendView.viewEmoji();
        btnSend = sendView.viewSend();
        // A maxLength of 0 means no limit; any other value replaces the edit text's filters with a
        // single LengthFilter.
        if (builder.maxLength != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(builder.maxLength)};
            editText.setFilters(filters);
        }
        if (builder.maxLines > 0)
            editText.setMaxLines(builder.maxLines);
        if (!TextUtils.isEmpty(builder.hint)) {
            editText.setHint(builder.hint);
        }
        // The saved draft is restored with the cursor placed at its end.
        if (!TextUtils.isEmpty(builder.draft)) {
            editText.setText(builder.draft);
            editText.setSelection(builder.draft.length());
        }
        if (!builder.isShowEmoji) imvEmoji.setVisibility(View.GONE);
        // Tapping the empty area above the bar closes the activity; the tap only counts when
        // ClickWrapper.canClick allows it.
        viewSpace.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                finish();
            }
        });
        btnSend.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                if(editText!=null && editText.getText()!=null) {
                    // Marking the text as sent stops finish from storing it as a draft.
                    isSent = true;
                    builder.draft("");
                    builder.onFloatKeyboardListener.onSend(editText.getText().toString().trim());
                }
                // isSentFinish hides the inputs and closes the activity; isSentClose only hides
                // the keyboard and panel, and the activity stays open.
                if (builder.isSentFinish) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(kpSwitchPanel);
                    finish();
                }
                if (builder.isSentClose) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(kpSwitchPanel);
                }
            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment is told on every start whether the field already holds text.
        emojiconsFragment.isHasInputContent(editText != null && editText.getText() != null && editText.getText().length() > 0);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        CustomEmojiFragment.input(editText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        CustomEmojiFragment.backspace(editText);
    }

    @Override
    public void finish() {
        // Unsent text, even when empty, goes back into the builder's draft, so the next opening
        // restores it through initView.
        if (!isSent && editText!=null &&editText.getText()!=null)
            builder.draft(editText.getText().toString());
        // These null checks matter because finish can run from onCreate before any view or builder
        // is set.
        if (kpSwitchPanel != null) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(kpSwitchPanel);
        }
        if (viewInputSend != null) {
            viewInputSend.setVisibility(View.GONE);
        }
        if (builder != null && builder.onFloatKeyboardListener != null) {
            // Reporting onShow(false) with the cached height lets listeners undo the scrolling
            // they did on show.
            builder.onFloatKeyboardListener.onShow(false, panelHeight);
        }
        FloatEditKeyboardWrapper.getInstance().unRegisterProxy();
        super.finish();
    }
}
