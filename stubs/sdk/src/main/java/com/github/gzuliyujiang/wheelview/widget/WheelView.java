// Stand-in for AndroidPicker's WheelView (com.github.gzu-liyujiang, not served), written as a plain
// NumberPicker wheel over a list of items (a TextProvider shows its text, anything else its
// toString()). h(position) is the R8-renamed "text of the item at position" that the app calls.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> data = new ArrayList<>();
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setData(null);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.b(this, newVal - oldVal);
                listener.d(this, newVal);
            }
        });
        setOnScrollListener((view, scrollState) -> {
            if (listener != null) {
                listener.a();
            }
        });
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        String[] texts = new String[Math.max(1, this.data.size())];
        texts[0] = "";
        for (int i = 0; i < this.data.size(); i++) {
            texts[i] = h(i);
        }
        int position = Math.min(getValue(), texts.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(position);
    }

    public List<?> getData() {
        return data;
    }

    /** The text shown for the item at position. */
    public String h(int position) {
        if (position < 0 || position >= data.size()) {
            return "";
        }
        Object item = data.get(position);
        return item instanceof TextProvider ? ((TextProvider) item).provideText() : String.valueOf(item);
    }

    public void setDefaultPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        return getValue() < data.size() ? data.get(getValue()) : null;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }
}
