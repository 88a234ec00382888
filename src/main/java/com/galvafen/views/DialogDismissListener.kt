/*
 * Forwards each dismissal of a dialog to the builder's dismissAction, whichever dialog it was.
 */
package com.galvafen.views

import android.content.DialogInterface

/**
 * @Description: DialogWrapper DismissListener
 **/
class DialogDismissListener(private val builder: DialogWrapper.Builder): DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
        builder.dismissAction()
    }
}
