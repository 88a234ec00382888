// Stand-in for AndroidPicker (com.github.gzu-liyujiang, not served): the confirmed option, in the
// R8-reduced form the app implements (the unused position parameter dropped).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(Object item);
}
