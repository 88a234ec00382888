/*
 * Failure handler for loading the chat, which hides the loading dialog and reports the load as
 * failed.
 */
package com.galvafen.miao.chat

import com.galvafen.views.LoadingWrapper

internal class LoadLaunchDataError(val model: ChatSingleViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LoadingWrapper.getInstance().dismiss()
        model.loadSuccess.value = false
    }
}
