/*
 * Nickname-change callback: on code 1000 it sets the held group's groupName to text, notifies
 * observers, re-emits the group on readFlow and shows a toast.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.extension.showToast
import com.galvafen.miao.openim.OpenIMManager
import kotlinx.coroutines.runBlocking

internal class RequestNicknameCallback(
    private val model: GroupManagerViewModel,
    private val text: String
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        if (code != 1000) return

        model.groupInfo2.get()?.apply { groupName = text }
            ?.also { model.notifyPropertyChanged(0) }

        // runBlocking blocks the calling thread until readFlow accepts the emission.
        runBlocking { model.groupInfo2.get()?.also { OpenIMManager.readFlow.emit(it) } }

        showToast("修改成功")
    }
}
