/*
 * On code 1000, writes the object id into the group extra's background and notifies listeners;
 * other codes are ignored.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.extension.showToast

class BackgroundUpdateResult(private val viewModel: GroupManagerViewModel, private val objectIds: String) :
    (Int) -> Unit {

    override fun invoke(code: Int) {
        // 1000 is the success code of the request
        if (code == 1000) {
            // With no extra held, only the toast shows.
            viewModel.groupExtra.get()?.let {
                it.background = objectIds
                viewModel.notifyChange()
            }
            showToast("更换成功")
        }
    }
}
