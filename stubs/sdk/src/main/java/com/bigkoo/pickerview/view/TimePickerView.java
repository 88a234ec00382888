// Stand-in for Android-PickerView's time picker (com.contrarywind, not served): wheels for year,
// month, day, hour, minute and second (those the type switches on), with their labels, kept within
// the date range. Each scroll reports the date to the change listener, confirm to the select
// listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            calendar.setTimeInMillis(options.date.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker wheel = addWheel();
            wheel.setFormatter(value -> (field == Calendar.MONTH ? value + 1 : value) + label);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener((p, o, n) -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                if (field == Calendar.DAY_OF_MONTH) {
                    calendar.set(field, n);
                } else {
                    int day = pickers[2].getValue();
                    calendar.set(field, n);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                refresh();
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(calendar.getTime());
                }
            });
            pickers[i] = wheel;
        }
        refresh();
    }

    /** Clamps the date into the range and sets every wheel's bounds and value from it. */
    private void refresh() {
        if (options.startDate != null && calendar.before(options.startDate)) {
            calendar.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            calendar.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            int min = i == 0 && options.startDate != null ? options.startDate.get(Calendar.YEAR) : calendar.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? (options.endDate != null ? options.endDate.get(Calendar.YEAR) : calendar.get(Calendar.YEAR) + 100)
                    : calendar.getActualMaximum(FIELDS[i]);
            pickers[i].setMinValue(min);
            pickers[i].setMaxValue(max);
            pickers[i].setValue(calendar.get(FIELDS[i]));
        }
    }

    public Date getDate() {
        return calendar.getTime();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
