package com.galvafen.miao.home.bottle

import com.galvafen.maozhua.api.bean.BottleWorkBean

/**
 * Redraws the work header whenever the observed work bean changes, including to null.
 */
class WorkHeaderRefresher(private val fragment: CommentListFragment) : (BottleWorkBean?) -> Unit {
    override fun invoke(bean: BottleWorkBean?) {
        // The work is shown as the first item of the header adapter
        fragment.adapter.notifyItemChanged(0)
    }
}
