/*
 * Callback that ignores the TextView it receives, closes the tip dialog and then opens
 * WebviewBottomDialog on the activity's fragment manager.
 */
package com.galvafen.miao.home.bottle

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.user.mine.level.WebviewBottomDialog

class CommentErrorDismissAction(
    private val dialog: TipDialog,
    private val activity: FragmentActivity
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        dialog.dismiss()
        WebviewBottomDialog.show(activity.supportFragmentManager)
    }
}
