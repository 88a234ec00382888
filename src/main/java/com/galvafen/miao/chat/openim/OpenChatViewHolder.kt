package com.galvafen.miao.chat.openim

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.maozhua.api.bean.MessageResultBean
import com.galvafen.miao.binding.loadOssImage
import com.galvafen.miao.databinding.LayoutMessageNotifyWorkBinding

fun bindWork(bean: MessageResultBean, binding: LayoutMessageNotifyWorkBinding) {
    binding.tvWorkContent.visibility = View.VISIBLE
    binding.tvWorkContent.text = bean.workInfo.title
    // Only works with a custom image show the thumbnail; otherwise the view is GONE so recycled
    // holders don't keep an old image.
    if (bean.workInfo.hasCustomImage) {
        binding.ivWorkImage.visibility = View.VISIBLE
        binding.ivWorkImage.loadOssImage(
            bean.workInfo.bgImgUrl,
            SizeUtils.a(10f).toFloat(),
            width = SizeUtils.a(100f).toFloat(),
            height = SizeUtils.a(120f).toFloat()
        )
    } else {
        binding.ivWorkImage.visibility = View.GONE
    }
}

fun bindComment(bean: MessageResultBean, binding: LayoutMessageNotifyWorkBinding) {
    // A null commentInfo hides the comment line rather than showing stale text.
    bean.commentInfo?.let {
        binding.tvComment.visibility = View.VISIBLE
        binding.tvComment.text = it.comment
    } ?: run {
        binding.tvComment.visibility = View.GONE
    }
}
