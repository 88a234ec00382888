/*
 * Shows a generic error toast for any audio-send failure and ignores the throwable.
 */
package com.galvafen.miao.home.chat

import com.galvafen.base.wrapper.ToastWrapper

internal object SendChatByAudioError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        ToastWrapper.showToast("异常")
    }

}
