/*
 * Undoes ChatSendClick's setup when a send fails: the view becomes clickable and loading is
 * dismissed.
 */
package com.galvafen.miao.home.chat

import android.view.View
import com.galvafen.views.LoadingWrapper

internal class ChatSendErrorHandler(
    private val view: View
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        view.isClickable = true
        LoadingWrapper.getInstance().dismiss()
    }
}
