/*
 * On code 1000, stores the object id as homepageBackground in the group extra and notifies that
 * field's observers.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.extension.showToast

class HomeBackgroundUpdateResult(private val viewModel: GroupManagerViewModel, private val objectIds: String) :
    (Int) -> Unit {

    override fun invoke(code: Int) {
        // 1000 is the success code of the request
        if (code == 1000) {
            viewModel.groupExtra.get()?.let {
                it.homepageBackground = objectIds
                // The same object is set back, so the explicit notifyChange below is what tells
                // observers about the new value.
                viewModel.groupExtra.set(it)
                viewModel.groupExtra.notifyChange()
            }
            showToast("更换成功")
        }
    }
}
