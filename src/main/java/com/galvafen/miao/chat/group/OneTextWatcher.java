/*
 * Watches an edit field for '#' tags and reports their positions to an AtListener. When a
 * character is typed right after a '#', onTextChanged reports that character and the range from
 * the '#' to the end of the insertion. When a single atEndFlag character is deleted,
 * beforeTextChanged records its position, and afterTextChanged then deletes everything back to the
 * nearest preceding '#', so the tag disappears as a whole.
 */
package com.galvafen.miao.chat.group;

import android.text.Editable;
import android.text.TextWatcher;

public class OneTextWatcher implements TextWatcher {
    AtListener mListener;

    char atEndFlag = (char) 8197;

    private int atIndex = -1;
    private int endFlagIndex = -1;
    private int index;

    public OneTextWatcher(AtListener listener) {
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Fires for any replacement of exactly one character, so deleteChar is reported for every
        // single-character deletion or overwrite.
        if (count == 1) {
            char c = s.charAt(start);
            if (c == atEndFlag) {
                endFlagIndex = start;
            }
            mListener.deleteChar();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count >= 1) {
            if (start > 0) {
                if (s.charAt(start - 1) == '#') {
                    atIndex = start;
                    if (mListener != null) {
                        mListener.triggerAt(atIndex, s.charAt(start));
                    }
                }
                index = start + count;
            }
            // atIndex keeps its last value and starts at -1, so from is -2 until a '#' has been
            // seen. Example: with "abc#", typing 'x' at start 4 sets atIndex 4, calls triggerAt(4,
            // 'x') and then trigger(3, 5).
            mListener.trigger(atIndex - 1, index);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (endFlagIndex != -1) {
            int index = endFlagIndex;
            // Scans backward from the removed flag to the nearest '#'. If there is none, index
            // reaches -1 and nothing is deleted.
            while (--index != -1) {
                if (s.charAt(index) == '#') break;
            }
            int tempEndFlagIndex = endFlagIndex;
            // Reset before s.delete, because that delete triggers this watcher again and the
            // nested afterTextChanged must not repeat the removal.
            endFlagIndex = -1;
            if (index != -1) {
                s.delete(index, tempEndFlagIndex);
            }
        }
    }

    public interface AtListener {
        void triggerAt(int atIndex, char c);

        void trigger(int from, int to);

        /**
         * 删除一个字符时回调
         */
        void deleteChar();
    }
}
