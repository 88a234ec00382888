/*
 * Shows the work info panel only for a work with a positive id, and hides it for null or for an id
 * of zero or below.
 */
package com.galvafen.miao.home

import android.view.View
import com.galvafen.maozhua.api.bean.WorkInfoBean

class WorkInfoVisibilityHandler(private val activity: MainActivity) :
    Function1<WorkInfoBean?, Unit> {

    override fun invoke(bean: WorkInfoBean?) {
        if (bean != null && bean.workId > 0) {
            activity.binding.flWorkInfo.visibility = View.VISIBLE
            // The subtitle shows the visitor count, and the title shows the comment count.
            activity.binding.subtitleText.text = "${bean.visitorCount}"
            activity.binding.titleText.text = "${bean.commentCount}"
        } else {
            activity.binding.flWorkInfo.visibility = View.GONE
        }
    }
}
