// Stand-in for Android-PickerView (com.contrarywind, not served): a time wheel scrolled.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
