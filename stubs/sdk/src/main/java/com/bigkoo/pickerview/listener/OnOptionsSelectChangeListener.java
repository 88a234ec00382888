// Stand-in for Android-PickerView (com.contrarywind, not served): a wheel of options scrolled.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
