/*
 * Shows a toast for an upload item's current status when its row is tapped, using the same three
 * messages as the row's status text.
 */
package com.galvafen.miao.user.mine

import androidx.constraintlayout.widget.ConstraintLayout
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.publish.PublishItem
import com.galvafen.miao.publish.UploadItemStatus

class UploadStatusToast(private val bean: PublishItem) : Function1<ConstraintLayout, Unit> {
    override fun invoke(layout: ConstraintLayout) {
        // Any status other than Uploading, Idle or Failed shows no toast.
        when (bean.status) {
            UploadItemStatus.Uploading.status -> ToastWrapper.showToast("上传中,请勿离开猫爪!")
            UploadItemStatus.Idle.status -> ToastWrapper.showToast("等待上传中")
            UploadItemStatus.Failed.status -> ToastWrapper.showToast("上传失败，点击此处重新上传")
            else -> null
        }
    }
}
