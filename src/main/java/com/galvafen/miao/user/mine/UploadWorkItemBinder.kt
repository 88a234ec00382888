/*
 * Fills one row of the user's work list for an upload item: preview image, title, status text,
 * fixed scope and count texts, and date parts taken from createTs. Only a Failed row gets an
 * enabled status text that retries the upload, and a tap anywhere on the row shows a status toast.
 */
package com.galvafen.miao.user.mine

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.LayoutMineWorkItemBinding
import com.galvafen.miao.publish.PublishItem
import com.galvafen.miao.publish.UploadItemStatus

object UploadWorkItemBinder : Function2<PublishItem, LayoutMineWorkItemBinding, Unit> {
    override fun invoke(bean: PublishItem, binding: LayoutMineWorkItemBinding) {
        binding.imvWork.apply {
            visibility = if (bean.workObject?.localFilePath.isNullOrEmpty()) View.GONE else View.VISIBLE
            loadOssImgUrl(bean.workObject?.localFilePath)
        }
        bean.run {
            binding.tvContent.text = title
            val statusText = when (status) {
                // Progress is scaled and truncated, so 0.456 becomes 45.6 and shows as 45%.
                UploadItemStatus.Uploading.status -> "${(progress * 100).toInt()}%上传中,请勿离开猫爪!"
                UploadItemStatus.Idle.status -> "等待上传中"
                UploadItemStatus.Failed.status -> "上传失败，点击此处重新上传"
                else -> ""
            }
            binding.tvStatus.run {
                text = statusText
                // isEnabled is set in both branches, so binding the same views again for a
                // non-failed item turns the retry tap off.
                if (bean.status == UploadItemStatus.Failed.status) {
                    isEnabled = true
                    setOnDelayClick(block = RetryUploadClick(bean))
                } else isEnabled = false
            }

            binding.tvScope.text = "仅自己可见"
            binding.tvLeftDesc.text = "浏览0·评论0"
            binding.month.text = TimeUtils.millis2String(createTs, "dd")
            binding.day.text = TimeUtils.millis2String(createTs, "MM")
        }
        binding.rootLayout.setOnDelayClick(block = UploadStatusToast(bean))
    }


}
