/*
 * Shows an image as a blurred background with the same image fitted on top. bindImgUrl picks one
 * source, a local file when that path exists or a screen-sized OSS URL otherwise, and starts two
 * Glide loads from it: a blurred bitmap into imvBg, then a fit-centred drawable into imvFront.
 * getFrontSize reads back the front drawable's bounds, and saveImage downloads and stores an image
 * after a photo permission check.
 */
package com.galvafen.miao.components

import android.app.Activity
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.galvafen.base.BaseApp
import com.galvafen.base.wrapper.FileUtils
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.ali.AliOss
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.miao.binding.requestListener
import com.galvafen.miao.databinding.ViewWorkImageBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.download
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lets layout XML set bind_img_url, which data binding routes to bindImgUrl.
 */
@BindingMethods(
    value = [BindingMethod(type = WorkImageView::class, attribute = "bind_img_url", method = "bindImgUrl"),
        BindingMethod(type = WorkImageView::class, attribute = "bind_img_radius", method = "bindImgRadius")]
)
class WorkImageView : ConstraintLayout {

    companion object {
        /**
         * Blur radius in dp, converted to pixels for the API 31+ RenderEffect path.
         */
        const val BlurRadius = 30
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Inflated with this view as parent, so imvBg and imvFront exist before any binding call.
     */
    val binding: ViewWorkImageBinding = ViewWorkImageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null url leaves both images unchanged.
     */
    fun bindImgUrl(url: String?) {
        url?.let {
            val localPath = File(it)
            // Built even when a local file wins, sized to app screen width and full screen height.
            val ossUrl = AliOss.generateSizeUrl(
                it.transferOssUrl(),
                ScreenUtils.getAppScreenWidth(),
                ScreenUtils.getScreenHeight()
            )

            Log.d("WorkImageView", "bindImgUrl() called :$ossUrl")

            Glide.with(this)
                .asBitmap()
                .load(if (localPath.exists()) localPath else ossUrl)
                .also {
                    // Blur the background natively on API 31+, otherwise through a Glide transformation
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The effect stays on imvBg itself, so it blurs whatever that view shows
                        // later too.
                        val dp = SizeUtils.dp2px(BlurRadius.toFloat()).toFloat()
                        binding.imvBg.setRenderEffect(
                            RenderEffect.createBlurEffect(
                                dp,
                                dp,
                                Shader.TileMode.CLAMP
                            )
                        )
                    } else {
                        // Below API 31 the bitmap itself is blurred, with the transformation's
                        // default settings.
                        it.transform(BlurTransformation())
                    }
                }
                .into(binding.imvBg)


            // The placeholder is whatever imvBg holds right now, possibly the previous image,
            // because the background load above finishes asynchronously.
            Glide.with(this)
                .asDrawable()
                .placeholder(binding.imvBg.drawable)
                .addListener(requestListener)
                .load(if (localPath.exists()) localPath else ossUrl)
                .fitCenter()
                .into(binding.imvFront)
        }
    }

    /**
     * Width then height of the front drawable's bounds, or 0 and 0 when no drawable is set yet.
     */
    fun getFrontSize(): Array<Int> {
        binding.imvFront.drawable?.let {
            return arrayOf(it.bounds.width(), it.bounds.height())
        }

        return arrayOf(0, 0)
    }

    private suspend fun saveImage(activity: Activity, ossUrl: String, url: String) {
        // Stops silently unless the photo permission is granted; a failed download also ends
        // without a message.
        if (!PermissionDialog.getInstance().showPhoto(activity as FragmentActivity)) return

        val path = download(ossUrl) ?: return

        // Takes the text after the last backslash; without one, the whole url becomes the name.
        val fileName = url.split("\\").last()

        try {
            // Runs on the IO dispatcher; any exception there shows the failure toast and skips the
            // success toast.
            withContext(Dispatchers.IO) {
                FileUtils.run { path.saveImageFile(BaseApp.instance, fileName) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastWrapper.showToast("保存失败")
            return
        }

        try {
            ToastWrapper.showToast("已保存至本地")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastWrapper.showToast("保存失败")
        }
    }

}
