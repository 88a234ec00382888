/*
 * Holds one dialog button's label, style and optional click action.
 */
package com.galvafen.views.dialog

class ConfirmDialogBtnItem(
    text: String?,
    val style: BtnStyle,
    val callback: (() -> Unit)?
) {
    val text: CharSequence? = text

    companion object {}
}
