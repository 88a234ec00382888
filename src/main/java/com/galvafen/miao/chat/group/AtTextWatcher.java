package com.galvafen.miao.chat.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 群聊 @ 输入：输入 '@' 时回调 triggerAt（选择群成员），insertTextForAt 在 '@' 后插入成员名和结束符；
 * 删除结束符时整段 "@名字" 一起删除（同 OneTextWatcher 的 '#'）
 */
public class AtTextWatcher implements TextWatcher {
    private final AtListener mListener;
    private final char atEndFlag = (char) 8197;
    private int endFlagIndex = -1;
    private boolean inserting;

    public AtTextWatcher(AtListener listener) {
        mListener = listener;
    }

    /**
     * Puts the name (and the end flag) after the '@' just typed before the cursor, or "@name" when
     * there is none.
     */
    public void insertTextForAt(EditText editText, String name) {
        Editable text = editText.getText();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        String insert = (cursor > 0 && text.charAt(cursor - 1) == '@' ? "" : "@") + name + atEndFlag;
        inserting = true;
        text.insert(cursor, insert);
        inserting = false;
        editText.setSelection(cursor + insert.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (count == 1 && after == 0 && s.charAt(start) == atEndFlag) {
            endFlagIndex = start;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!inserting && count == 1 && s.charAt(start) == '@' && mListener != null) {
            mListener.triggerAt();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (endFlagIndex != -1) {
            int index = endFlagIndex;
            while (--index != -1) {
                if (s.charAt(index) == '@') break;
            }
            int end = endFlagIndex;
            endFlagIndex = -1;
            if (index != -1) {
                s.delete(index, end);
            }
        }
    }

    public interface AtListener {
        void triggerAt();
    }
}
