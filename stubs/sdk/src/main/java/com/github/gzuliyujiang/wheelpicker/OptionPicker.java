// Stand-in for AndroidPicker's OptionPicker (com.github.gzu-liyujiang, not served): a bottom
// dialog with one wheel of options; confirm reports the selected item.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionPicker extends ModalDialog {
    private final OptionWheelLayout wheelLayout;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        this(activity, new OptionWheelLayout(activity));
    }

    private OptionPicker(Activity activity, OptionWheelLayout wheelLayout) {
        super(activity, wheelLayout);
        this.wheelLayout = wheelLayout;
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    public void setData(List<?> data) {
        getWheelView().setData(data);
    }

    public void setDefaultPosition(int position) {
        getWheelView().setDefaultPosition(position);
    }

    /** Selects the item equal to value, or whose text is value. */
    public void setDefaultValue(Object value) {
        List<?> data = getWheelView().getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(value) || getWheelView().h(i).equals(String.valueOf(value))) {
                setDefaultPosition(i);
                return;
            }
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onOptionPicked(getWheelView().getCurrentItem());
        }
    }
}
