/*
 * Implements a six-box code entry in which each XEditText holds one character. initView gathers
 * the boxes into etList in screen order and hooks focus changes that recolor each underline and
 * record the focused position. addListener then attaches a Watcher and a paste listener to every
 * box. Typing moves focus forward, a delete key on an empty box moves it back, and a paste spreads
 * its characters from the pasted box onward, while enableAction and inputAction report progress to
 * the host.
 */
package com.galvafen.miao.account.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;

import java.util.LinkedList;

public class VerifyCodeInputView extends ConstraintLayout {
    private XEditText editText1;
    private XEditText editText2;
    private XEditText editText3;
    private XEditText editText4;
    private XEditText editText5;
    private XEditText editText6;

    private OnNextAction<Boolean> enableAction;
    private OnNextAction<Integer> inputAction;
    private View line1;
    private View line2;
    private View line3;
    private View line4;
    private View line5;
    private View line6;

    /**
     * Position in etList of the box that last gained focus; dispatchKeyEvent reads it to decide
     * where a delete key sends focus.
     */
    private int currentIndex;

    public void setEnableAction(OnNextAction<Boolean> enableAction) {
        this.enableAction = enableAction;
    }

    public void setInputAction(OnNextAction<Integer> inputAction) {
        this.inputAction = inputAction;
    }

    /**
     * Boxes in screen order, index 0 for box one to 5 for box six; Watcher, paste and delete
     * handling all map positions through this list.
     */
    private LinkedList<XEditText> etList = new LinkedList<>();

    public VerifyCodeInputView(Context context) {
        this(context, null);
    }

    public VerifyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initView can find the boxes, and etList must be
        // filled before addListener wires watchers that look boxes up in it.
        inflate(context, R.layout.view_verify_code_input, this);
        initView();
        addListener();
    }


    public String getInputCode() {
        return editText1.getTextTrimmed() +
                editText2.getTextTrimmed() +
                editText3.getTextTrimmed() +
                editText4.getTextTrimmed() +
                editText5.getTextTrimmed() +
                editText6.getTextTrimmed();
    }


    /**
     * Focus and the soft keyboard come only after an 800 ms delay posted on the first box, so this
     * call returns at once.
     */
    public void requestFocusAndShowKeyboard(Activity activity) {
        editText1.postDelayed(() -> {
            editText1.requestFocus();
            ViewUtils.showSoftInputImplicitly(activity, editText1, true);
        }, 800);
    }

    class Watcher implements TextWatcher {
        int beforeCount;
        XEditText et;

        public Watcher(XEditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeCount = count;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // enableAction fires only for the first box, true while it holds text; inputAction
            // gets the 1-based box number, so a change in the third box (index 2) sends 3.
            int index = etList.indexOf(et);
            boolean enable = s.length() > 0;
            if (index == 0) {
                ActionUtils.next(enableAction, enable);
            }
            ActionUtils.next(inputAction, index + 1);
            // The last box maps to itself, so typing in box six keeps focus there; in any other
            // box, non-empty text moves focus to the next one.
            XEditText nextEt = index == etList.size() - 1 ? et : etList.get(index + 1);
            if (nextEt != null) {
                if (enable) {
                    nextEt.requestFocus();
                } else {
                    if (nextEt != et) {

                    } else {

                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press moves focus at most one box. When the focused
        // box is already empty, focus steps to the previous box, clamped at the first; the event
        // is still passed to super afterwards, so it reaches the box that now holds focus.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            XEditText xEditText = etList.get(currentIndex);
            Editable text = xEditText.getText();
            if (TextUtils.isEmpty(text)) {
                int preIndex = currentIndex - 1;
                if (preIndex < 0) preIndex = 0;
                XEditText preEt = etList.get(preIndex);
                preEt.requestFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Writes a paste one character per box starting at the pasted box's offset; characters past
     * box six are dropped, so pasting "123456" into box three (offset 2) fills boxes three to six
     * with 1 to 4 and discards 5 and 6.
     */
    class MyPasteListener implements XEditText.OnPasteListener {

        private int offset;

        public MyPasteListener(int offset) {
            this.offset = offset;
        }

        @Override
        public void onPaste(String content) {
            if (!TextUtils.isEmpty(content)) {
                for (int i = 0; i < content.length(); i++) {
                    char c = content.charAt(i);
                    int index = i + offset;
                    if (index < etList.size()) {
                        XEditText xEditText = etList.get(index);
                        xEditText.setTextEx(String.valueOf(c));
                    }
                }
            }
        }
    }

    /**
     * Colors this box's underline blue on focus and gray on blur, then scans for whichever box
     * holds focus; if none does, currentIndex keeps its last value.
     */
    private void changeFocus(View v, boolean hasFocus, View line) {
        line.setBackgroundColor(RWrapper.getColor(hasFocus ? R.color.blue : R.color.gray_line));
        for (int i = 0, size = etList.size(); i < size; i++) {
            XEditText editText = etList.get(i);
            if (editText.hasFocus()) {
                currentIndex = i;
                break;
            }
        }
    }

    private void addListener() {
        editText1.addTextChangedListener(new Watcher(editText1));
        editText2.addTextChangedListener(new Watcher(editText2));
        editText3.addTextChangedListener(new Watcher(editText3));
        editText4.addTextChangedListener(new Watcher(editText4));
        editText5.addTextChangedListener(new Watcher(editText5));
        editText6.addTextChangedListener(new Watcher(editText6));

        editText1.setOnPasteListener(new MyPasteListener(0));
        editText2.setOnPasteListener(new MyPasteListener(1));
        editText3.setOnPasteListener(new MyPasteListener(2));
        editText4.setOnPasteListener(new MyPasteListener(3));
        editText5.setOnPasteListener(new MyPasteListener(4));
        editText6.setOnPasteListener(new MyPasteListener(5));

    }

    private void initView() {
        editText1 = findViewById(R.id.xet_code_1);
        editText2 = findViewById(R.id.xet_code_2);
        editText3 = findViewById(R.id.xet_code_3);
        editText4 = findViewById(R.id.xet_code_4);
        editText5 = findViewById(R.id.xet_code_5);
        editText6 = findViewById(R.id.xet_code_6);
        etList.addFirst(editText1);
        etList.add(editText2);
        etList.add(editText3);
        etList.add(editText4);
        etList.add(editText5);
        etList.addLast(editText6);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);

        editText1.setOnXFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus, line1));
        editText2.setOnXFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus, line2));
        editText3.setOnXFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus, line3));
        editText4.setOnXFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus, line4));
        editText5.setOnXFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus, line5));
        editText6.setOnXFocusChangeListener((v, hasFocus) -> changeFocus(v, hasFocus, line6));

    }

    /**
     * One hint character per box, so the six hints read as a single prompt across the row.
     */
    public void setInviteHint() {
        editText1.setHint("请");
        editText2.setHint("输");
        editText3.setHint("入");
        editText4.setHint("邀");
        editText5.setHint("请");
        editText6.setHint("码");
    }

    /**
     * Limits every box to the characters of the alphabet_and_number string resource, all sharing
     * one char array, and reports the visible-password input type to the keyboard.
     */
    public void setInputAlphabetAndNumber() {
        String regular = RWrapper.getString(R.string.alphabet_and_number);
        char[] ac = regular.toCharArray();
        for (int i = 0, size = etList.size(); i < size; i++) {
            XEditText editText = etList.get(i);
            editText.setKeyListener(new DigitsKeyListener() { // 输入类型
                @Override
                public int getInputType() {
                    return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                }

                @Override
                protected char[] getAcceptedChars() {
                    return ac;
                }
            });
        }
    }
}
