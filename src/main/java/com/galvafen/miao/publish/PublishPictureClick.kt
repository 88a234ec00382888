/*
 * A fresh PublishPictureDialog is built on each click. Its dismissal result is handed to
 * PublishDismissListener bound to the same fragment, which applies the choice.
 */
package com.galvafen.miao.publish

import android.widget.TextView
import com.galvafen.miao.dialog.PublishPictureDialog

internal class PublishPictureClick(private val host: PublishFragment) : (TextView) -> Unit {

    override fun invoke(textView: TextView) {
        PublishPictureDialog(host.requireContext()).apply {
            setOnDismissDataListener(PublishDismissListener(host))
        }.show()
    }

}
