/*
 * Runnable that installs a new adapter on a SimplePickerView from the given list and the view's
 * own styling, then selects a position.
 */
package com.galvafen.miao.home.star

class PickerUpdateRunnable(
    private val pickerView: SimplePickerView,
    private val callback: ((Int) -> Unit)?,
    private val list: List<Any?>,
    private val position: Int
) :  Runnable {
    override fun run() {
        pickerView.onSelected = callback

        pickerView.setAdapter(SimplePickerView.SimplePickerAdapter(list, pickerView.itemHeight, pickerView.textColor, pickerView.textSize, pickerView.selectedTextColor))
        var i = position
        // Negative positions clamp to 0, so -1 scrolls to and reports index 0.
        if (i < 0) {
            i = 0
        }
        pickerView.scrollToPosition(i)
        callback?.invoke(i)
    }
}
