/*
 * Holds a confirmation prompt's texts and visibility flags; omitted button labels are looked up
 * from string resources each time an instance is built.
 */
package com.galvafen.miao.components

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R

data class ConfirmParams(
    val title: String,
    val desc: String = "",
    val button: String = RWrapper.getString(R.string.agree),
    val cancel: String = RWrapper.getString(R.string.think_again),
    val isShowClose: Boolean = false,
    val isShowCancel: Boolean = true
)
