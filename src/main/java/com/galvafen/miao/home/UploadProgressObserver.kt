/*
 * Observer that mirrors the current publish item in the upload strip: hidden for null, otherwise
 * it loads the work's local file into the thumbnail and sets the bar width from progress.
 */
package com.galvafen.miao.home

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.publish.PublishItem

/**
 * 上传进度（封面 + 进度条）。
 */
internal class UploadProgressObserver(private val activity: MainActivity) : (PublishItem?) -> Unit {
    override fun invoke(publishItem: PublishItem?) {
        Log.d(activity.simpleName, "upload observe called ${publishItem?.progress}")
        val rootView = activity.binding.clUploadProgress
        rootView.visibility = if (publishItem == null) View.GONE else View.VISIBLE
        publishItem?.apply {
            val closeImageView = activity.binding.ivWorkUploading
            closeImageView.loadOssImgUrl(
                this.workObject?.localFilePath,
                SizeUtils.dp2px(4f).toFloat()
            )
            val rightDivider = activity.binding.vUploadProgress
            val layoutParams = rightDivider.layoutParams as ConstraintLayout.LayoutParams
            // Percent width is a 0 to 1 fraction of the constrained space, so a progress of 0.5
            // fills half of it.
            layoutParams.matchConstraintPercentWidth = this.progress.toFloat()
            // Reassigning the params is what applies the new width.
            rightDivider.layoutParams = layoutParams
        }
    }
}
