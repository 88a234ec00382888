/*
 * Pairs a tag and offset with a colour fetched at creation.
 */
package com.galvafen.views.ait

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.views.R

class AitEditorSpan(val tag: String, val offset: Long) {
    val color = RWrapper.getColor(R.color.color_ait_blue)

}
