/*
 * A callable that, when invoked, dismisses the dialog registered under dialogId through
 * DialogWrapper.
 */
package com.galvafen.miao.components

import com.galvafen.views.DialogWrapper

class DismissDialogAction(private val dialogId: String) : () -> Unit {
    override fun invoke() {
        DialogWrapper.instance.dismiss(dialogId)
    }
}
