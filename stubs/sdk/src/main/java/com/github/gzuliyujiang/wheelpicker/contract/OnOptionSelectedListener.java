// Stand-in for AndroidPicker (com.github.gzu-liyujiang, not served): the option wheel settled on a
// position, in the R8-reduced form the app implements (the unused item parameter dropped).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position);
}
