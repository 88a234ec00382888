/*
 * Handles a tap on a work's expose area. A work whose verifyStatus is 2 only gets a toast;
 * otherwise, if its id is not null, that id opens the post dialog through the fragment's
 * mainViewModel.
 */
package com.galvafen.miao.user.mine

import androidx.constraintlayout.widget.ConstraintLayout
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.BottleWorkBean

class WorkExposeClick(private val bean: BottleWorkBean, private val fragment: MineCardFragment) : (ConstraintLayout) -> Unit {

    override fun invoke(layout: ConstraintLayout) {
        if (bean.verifyStatus == 2) {
            ToastWrapper.showToast("审核不通过，无法曝光")
            return
        }
        bean.id?.let {
            fragment.mainViewModel.showPostDialog(it.toLong())
        }
    }

}
