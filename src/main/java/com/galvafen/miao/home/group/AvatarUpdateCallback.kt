/*
 * Completes an avatar change after the update request returns. On code 1000 it writes the new
 * faceURL into groupInfo2, notifies its observers, emits the group on OpenIMManager.readFlow and
 * shows a toast.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.extension.showToast
import com.galvafen.miao.openim.OpenIMManager
import kotlinx.coroutines.runBlocking

internal class AvatarUpdateCallback(
    val viewModel: GroupManagerViewModel,
    val objectId: String
) : (Int) -> Unit {


    override fun invoke(it: Int) {
        if (it == 1000) {
            viewModel.apply {
                groupInfo2.get()?.run {
                    faceURL = objectId
                    notifyChange()
                }
                // runBlocking lets this non-suspending callback call the suspending emit, and the
                // calling thread waits until emit returns.
                runBlocking {
                    groupInfo2.get()?.also { OpenIMManager.readFlow.emit(it) }
                }
                showToast("更换成功")
            }
        }
    }
}
