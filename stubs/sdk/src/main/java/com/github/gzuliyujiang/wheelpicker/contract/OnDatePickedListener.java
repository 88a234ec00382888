// Stand-in for AndroidPicker (com.github.gzu-liyujiang, not served): the confirmed date, month
// counted from 1.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
