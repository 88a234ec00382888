/*
 * Starts a send on tap: the view is made unclickable and loading is shown before finishSend runs
 * in the view lifecycle scope.
 */
package com.galvafen.miao.home.chat

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

internal class ChatSendClick(
    private val fragment: ChatCardFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        view.isClickable = false
        LoadingWrapper.getInstance().show()
        // The send view stays unclickable until finishSend or ChatSendErrorHandler makes it
        // clickable again.
        fragment.viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(false,ChatSendErrorHandler(view))) {
            fragment.finishSend(view)
        }
    }
}
