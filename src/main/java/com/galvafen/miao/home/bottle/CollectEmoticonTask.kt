/*
 * Adds an emoticon to the user's collection through EmoticonManager, then shows a success toast.
 * run suspends, so it needs a coroutine.
 */
package com.galvafen.miao.home.bottle

import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.miao.R

class CollectEmoticonTask(private val id: Long) {

    suspend fun run() = with(EmoticonManager.getInstance()) {
        // The toast comes after this call, so it is not shown if this call throws.
        collectMineEmoticon(id)
        ToastWrapper.showToast(RWrapper.getString(R.string.emotion_collect_success))
    }
}
