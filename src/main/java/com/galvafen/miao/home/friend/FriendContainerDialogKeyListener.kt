/*
 * Makes the back key pop the dialog's child fragment back stack first, before the dialog itself
 * handles back.
 */
package com.galvafen.miao.home.friend

import android.content.DialogInterface
import android.view.KeyEvent

class FriendContainerDialogKeyListener(private val dialog: FriendContainerFragmentDialog) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returning false when the stack is empty lets the dialog's default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog.childFragmentManager.backStackEntryCount > 0) {
            dialog.childFragmentManager.popBackStack()
            return true
        }
        return false
    }
}
