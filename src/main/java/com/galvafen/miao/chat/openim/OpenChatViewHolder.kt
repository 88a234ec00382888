/*
 * Fills a notification layout for a work-related message from a MessageResultBean: bindWork shows
 * the work title and, if there is one, the work image, and bindComment shows or hides the comment
 * line.
 */
package com.galvafen.miao.chat.openim

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.maozhua.api.bean.MessageResultBean
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.LayoutMessageNotifyWorkBinding

fun bindWork(bean: MessageResultBean, binding: LayoutMessageNotifyWorkBinding) {
    binding.tvWorkContent.visibility = View.VISIBLE
    binding.tvWorkContent.text = bean.workInfo.title
    // The image view is set to GONE when there is no custom image, so a binding that showed an
    // image for an earlier bean does not keep it.
    if (bean.workInfo.hasCustomImage) {
        binding.ivWorkImage.visibility = View.VISIBLE
        binding.ivWorkImage.loadOssImgUrl(
            bean.workInfo.bgImgUrl,
            SizeUtils.dp2px(10f).toFloat(),
            realWidth = SizeUtils.dp2px(100f).toFloat(),
            realHeight = SizeUtils.dp2px(120f).toFloat()
        )
    } else {
        binding.ivWorkImage.visibility = View.GONE
    }
}

fun bindComment(bean: MessageResultBean, binding: LayoutMessageNotifyWorkBinding) {
    bean.commentInfo?.let {
        binding.tvComment.visibility = View.VISIBLE
        binding.tvComment.text = it.comment
    } ?: run {
        binding.tvComment.visibility = View.GONE
    }
}
