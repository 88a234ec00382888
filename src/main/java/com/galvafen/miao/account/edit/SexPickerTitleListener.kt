package com.galvafen.miao.account.edit

import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener

/**
 * The mode field is kept but does not change what the title shows.
 */
class SexPickerTitleListener(val picker: SexPicker, val mode: Int) : OnOptionSelectedListener {

    override fun onOptionSelected(position: Int) {
        // Every mode shows the selected item as the picker title
        picker.titleView.text = picker.wheelView.h(position)
    }
}
