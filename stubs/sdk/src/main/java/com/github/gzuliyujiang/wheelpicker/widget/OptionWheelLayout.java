// Stand-in for AndroidPicker's option wheel layout (com.github.gzu-liyujiang, not served): one
// wheel of options; a settled wheel reports its position.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class OptionWheelLayout extends LinearLayout {
    private final WheelView wheelView;
    private OnOptionSelectedListener listener;

    public OptionWheelLayout(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER);
        wheelView = new WheelView(context);
        addView(wheelView);
        wheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void a() {
            }

            @Override
            public void b(WheelView view, int offset) {
            }

            @Override
            public void c() {
            }

            @Override
            public void d(WheelView view, int position) {
                if (listener != null) {
                    listener.onOptionSelected(position);
                }
            }
        });
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }
}
