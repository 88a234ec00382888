/*
 * Binds one work entry into a list item view. It fills in the title with its mention items, the
 * date and info lines, and an optional thumbnail with a video badge. It also sets a tap action
 * that opens the work through the fragment's main view model.
 */
package com.galvafen.miao.user.other

import android.view.View
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.LayoutWorkItemBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toAitItems
import com.galvafen.views.ait.TextWithAits

internal class WorkItemBinder(
    private val fragment: OtherCardFragment
) :
    (BottleWorkBean, LayoutWorkItemBinding) -> Unit {
    override fun invoke(workBean: BottleWorkBean, vb: LayoutWorkItemBinding) {
        val ait = workBean.toAitItems()
        // A null title renders as empty text, while the mention items are still passed along.
        val aits = TextWithAits(workBean.title ?: "", ait)
        aits.renderAits(vb.tvContent, feasibleClick = false)
        vb.tvMonth.text = workBean.showMonth
        vb.tvDay.text = workBean.showDay
        vb.tvInfo.text = workBean.infoTimeVisitorTalk
        val workObj = workBean.workObject
        vb.ivVideoIcon.apply {
            // Only the first work object decides the thumbnail and the badge. A null or empty list
            // hides both views.
            workObj?.firstOrNull()?.let {
                vb.imvWork.apply {
                    loadOssImgUrl(
                        url = it.imgUrl(),
                    )
                    visibility = View.VISIBLE
                }
                // Inside the apply block this visibility belongs to ivVideoIcon, which shows only
                // when the type is 2.
                visibility = if (it.type == 2) View.VISIBLE else View.GONE
            } ?: let {
                vb.imvWork.visibility = View.GONE
                visibility = View.GONE
            }
        }

        vb.itemRoot.setOnDelayClick {
            // When the id is null, the tap does nothing.
            workBean.id?.toLong()?.let {
                    fragment.mainViewModel.gotoWork(it)
            }
        }
    }
}
