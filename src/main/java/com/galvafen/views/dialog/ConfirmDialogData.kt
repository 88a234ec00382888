/*
 * Bundles title, message, buttons and dismiss action for GeneralDialog, with hint, custom views
 * and closable set by initializers.
 */
package com.galvafen.views.dialog

class ConfirmDialogData(
    val title: String?, val message: String?, val btns: List<ConfirmDialogBtnItem>,
    val onDismiss: (() -> Unit)?
) {
    val hint: String? = null
    val topView: CustomViewData? = null
    val centerView: CustomViewData? = null
    val closable: Boolean = true
}
