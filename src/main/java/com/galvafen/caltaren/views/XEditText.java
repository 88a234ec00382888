package com.galvafen.caltaren.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 扩展的EditText：文本变化、粘贴、焦点和软键盘状态的回调，以及取文本的便捷方法
 */
public class XEditText extends AppCompatEditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface KeyboardLayoutListener {
        /**
         * @param isActive       软键盘是否显示
         * @param keyboardHeight 软键盘高度
         */
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    public interface OnPasteListener {
        void onPaste(String content);
    }

    private OnXTextChangeListener xTextChangeListener;
    private OnPasteListener pasteListener;
    private KeyboardLayoutListener keyboardListener;
    private boolean keyboardActive;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public XEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.xTextChangeListener = listener;
    }

    public void setOnXFocusChangeListener(View.OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }

    public void setOnPasteListener(OnPasteListener listener) {
        this.pasteListener = listener;
    }

    /**
     * 监听软键盘的显示与隐藏
     */
    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.keyboardListener = listener;
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (listener != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void checkKeyboard() {
        if (keyboardListener == null) {
            return;
        }
        Rect visible = new Rect();
        getRootView().getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        boolean active = keyboardHeight > screenHeight / 4;
        if (active != keyboardActive) {
            keyboardActive = active;
            keyboardListener.onKeyboardStateChanged(active, active ? keyboardHeight : 0);
        }
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 文本内容，没有时为空串
     */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString();
    }

    public String getTextTrimmed() {
        return getTextEx().trim();
    }

    /**
     * 设置文本并把光标移到末尾
     */
    public void setTextEx(String text) {
        setText(text);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && pasteListener != null) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = cm == null ? null : cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                pasteListener.onPaste(text == null ? "" : text.toString());
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (keyboardListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
