/*
 * Collects the edited text from a flow and refreshes the publish screen. The counter shows the
 * current and maximum length and turns red past the limit. The submit button is enabled and tinted
 * primary only for non-empty text within the limit.
 */
package com.galvafen.miao.publish

import android.content.res.ColorStateList

import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.databinding.FragmentPublishBinding

import kotlinx.coroutines.flow.FlowCollector

class MaxLengthCounter(
    val binding: FragmentPublishBinding,
    val maxLength: Int,
) : FlowCollector<CharSequence> {

    override suspend fun emit(value: CharSequence) {
        binding.tvCount.text = "${value.length} / ${maxLength}"
        // Both conditions are needed. With maxLength 10, empty text shows 0 / 10 in white but
        // disables the button, and 11 characters show red text and also disable it.
        val stateOk = value.isNotEmpty() && value.length <= maxLength
        binding.tvCount.setTextColor(
            RWrapper.getColor(
                if (value.length <= maxLength) {
                    R.color.white
                } else {
                    R.color.color_ff0000
                }
            )
        )
        binding.tvSuper.apply {
            isClickable = stateOk
            isEnabled = stateOk
            backgroundTintList = ColorStateList.valueOf(
                RWrapper.getColor(
                    if (stateOk) {
                        R.color.primary
                    } else {
                        R.color.btn_invalid
                    }
                )
            )
        }
    }
}
