// Stand-in for AndroidPicker's date wheel layout (com.github.gzu-liyujiang, not served): year,
// month and day wheels; the day wheel follows the month's length. With reset-when-linkage on, a
// new year or month puts the day back to 1, else the day is kept where it still exists.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final int startYear;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context, int startYear, int endYear) {
        super(context);
        setGravity(android.view.Gravity.CENTER);
        this.startYear = startYear;
        yearWheel = addWheel(range(startYear, endYear));
        monthWheel = addWheel(range(1, 12));
        dayWheel = addWheel(range(1, 31));
        OnWheelChangedListener linkage = new OnWheelChangedListener() {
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
                int day = resetWhenLinkage ? 1 : getSelectedDay();
                fillDays(day);
            }
        };
        yearWheel.setOnWheelChangedListener(linkage);
        monthWheel.setOnWheelChangedListener(linkage);
        fillDays(getSelectedDay());
    }

    private WheelView addWheel(List<Integer> items) {
        WheelView wheel = new WheelView(getContext());
        wheel.setData(items);
        addView(wheel);
        return wheel;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void fillDays(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setData(range(1, days));
        dayWheel.setDefaultPosition(Math.min(day, days) - 1);
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setDefaultValue(int year, int month, int day) {
        yearWheel.setDefaultPosition(year - startYear);
        monthWheel.setDefaultPosition(month - 1);
        fillDays(day);
    }

    public int getSelectedYear() {
        return startYear + yearWheel.getCurrentPosition();
    }

    public int getSelectedMonth() {
        return monthWheel.getCurrentPosition() + 1;
    }

    public int getSelectedDay() {
        return dayWheel.getCurrentPosition() + 1;
    }
}
