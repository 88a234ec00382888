/*
 * InputFilter that caps an edit field's text length. On Flyme it delegates to the platform
 * LengthFilter, which keeps the part that fits. Elsewhere a whole insertion that would exceed the
 * limit is dropped, and the dropped text goes to an optional callback.
 */
package com.galvafen.caltaren.views.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.utils.RomUtil;

public class MaxLengthFilter implements InputFilter {

    private int maxLength;
    private OnNextAction<String> overAction;
    private LengthFilter lengthFilter;

    /**
     * @param maxLength 最大长度  EditText限制最大长度
     */
    public MaxLengthFilter(int maxLength) {
        this(maxLength, null);
    }

    /**
     * @param maxLength  最大长度  EditText限制最大长度
     * @param overAction 如果超过最大长度回调，结果返回新的文本 比如 "表情图片"
     */
    public MaxLengthFilter(int maxLength, OnNextAction<String> overAction) {
        this.maxLength = maxLength;
        this.overAction = overAction;
        lengthFilter = new LengthFilter(maxLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        CharSequence filter = null;

        if (RomUtil.isFlyme()) {
            return lengthFilter.filter(source, start, end, dest, dstart, dend);
        } else {
            filter = source.subSequence(start, end).toString();
            String destStr = dest.toString();
            // An empty insertion, such as a deletion, yields "" and goes through.
            if (TextUtils.isEmpty(filter)) {
                filter = "";
            } else {
                // New length is current length minus the replaced span plus the insert; e.g. limit
                // 10, 8 chars, nothing replaced, 3 inserted gives 11, so all 3 are dropped.
                if (destStr.length() - (dend - dstart) + filter.length() > maxLength) {
                    if (overAction != null) {
                        overAction.onNext(filter.toString());
                    }
                    filter = "";
                } else {
                    // Null tells the framework to keep the input as typed.
                    filter = null;
                }
            }
        }
        return filter;
    }
}
