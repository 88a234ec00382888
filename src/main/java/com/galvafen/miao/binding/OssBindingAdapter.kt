/*
 * Loads an image into an ImageView with Glide, choosing a local file when the path exists and
 * otherwise an OSS URL rewritten by transferOssUrl, optionally resized by AliOss.generateSizeUrl.
 * The extension builds one request step by step: source, optional thumbnail, error and placeholder
 * drawables, a transformation list, an optional height cap on the view, and finally the target.
 * Remote loads share requestListener, which logs failures through ApiLogger. With adjustBounds the
 * view's layout params are resized to the loaded drawable; otherwise Glide loads straight into the
 * view.
 */
package com.galvafen.miao.binding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.ali.AliOss
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.miao.base.ApiLogger
import java.io.File

/**
 * Shared by every remote load; both callbacks return false, so Glide still applies its own
 * handling, such as showing the error drawable or setting the resource on the target.
 */
val requestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        e?.printStackTrace()
        Log.d(
            "OssBindingAdapter",
            "onLoadFailed() called with: , model = $model, isFirstResource = $isFirstResource"
        )
        // A null exception message is stored as the text "null", and the map is serialized to JSON
        // before it is logged.
        val map = mutableMapOf<String, String>().apply {
            put("error", e?.message ?: "null")
            put("model", model.toString())
            put("isFirstResource", isFirstResource.toString())
        }
        val content = GsonUtils.toJson(map)
        ApiLogger.log(3, content)
        e?.printStackTrace()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}

/**
 * realWidth and realHeight size both the main URL and the thumbnail, targetWidth is read only when
 * adjustBounds is set, and maxHeight only when limitHeight is set.
 */
fun ImageView.loadOssImgUrl(
    url: String?,
    radius: Float = 0f,
    circle: Boolean = false,
    thumbnail: Boolean = false,
    localOnly: Boolean = false,
    skipError: Boolean = false,
    limitHeight: Boolean = false,
    adjustBounds: Boolean = false,
    targetWidth: Float? = 0f,
    scaleType: String? = "centerCrop",
    placeholder: Drawable? = null,
    errorDrawable: Drawable? = null,
    maxHeight: Float? = 0f,
    realWidth: Float = 0f,
    realHeight: Float = 0f
) {
    val imageView = this
    val cutUrl = url?.transferOssUrl()
    // Both the raw url and its rewritten form must be non-empty; otherwise only the given
    // placeholder, if any, is shown and no request is made.
    if (url.isNullOrEmpty() || cutUrl.isNullOrEmpty()) {
        placeholder?.let { imageView.setImageDrawable(it) }
        return
    }
    // With localOnly, nothing loads unless url names an existing file, and the view is left as it is.
    if (localOnly && !File(url).exists()) return
    // Both real sizes must be positive and the url must not contain "gif"; for example 300.7 by
    // 200 gives generateSizeUrl(cutUrl, 300, 200), since the sizes are truncated.
    val realUrl = if (realWidth > 0 && realHeight > 0 && !url.contains("gif")) {
        AliOss.generateSizeUrl(cutUrl, realWidth.toInt(), realHeight.toInt())
    } else cutUrl
    // An existing local path takes priority even without localOnly, and file loads get no
    // requestListener, so their failures are not logged.
    val builder = if (localOnly || File(url).exists()) {
        Glide.with(imageView).load(File(url))
    } else {
        Glide.with(imageView).load(realUrl).listener(requestListener)
    }
    // The thumbnail URL is derived from realUrl even when the main load is a file; for example
    // realWidth 150 gives 15, which is raised to 20, while 500 gives 50.
    if (thumbnail) {
        // Preview at a tenth of the requested size, at least 20px per side
        builder.thumbnail(
            Glide.with(imageView).load(
                AliOss.generateSizeUrl(
                    realUrl,
                    (realWidth * 0.1).toInt()
                        .let {
                            if (it < 20) 20 else it
                        },
                    (realHeight * 0.1).toInt()
                        .let {
                            if (it < 20) 20 else it
                        }
                )
            )
        )
    }
    if (!skipError) {
        builder.error(
            errorDrawable ?: RWrapper.getDrawable(R.color.colorForeground)
        )
    }
    // Placeholder priority is the explicit drawable, then the view's current background, then the
    // colorForeground resource.
    builder.placeholder(
        placeholder ?: imageView.background ?: RWrapper.getDrawable(R.color.colorForeground)
    )
    if (circle) {
        builder.circleCrop()
    }
    val transformations = mutableListOf<Transformation<Bitmap>>()
    // circle overrides scaleType, and a null or unknown scaleType falls back to CenterCrop.
    when {
        circle -> {
            transformations.add(CircleCrop())
        }

        else -> {
            when (scaleType ?: "centerCrop") {
                "centerCrop" -> {
                    transformations.add(CenterCrop())
                }

                "centerInside" -> {
                    transformations.add(CenterInside())
                }

                "fitCenter" -> {
                    transformations.add(FitCenter())
                }

                else -> {
                    transformations.add(CenterCrop())
                }
            }

        }
    }
    // Rounding is appended after the crop, so corners are cut on the already cropped bitmap; a
    // radius of 2.8 becomes 2.
    if (radius > 0) {
        transformations.add(RoundedCorners(radius.toInt()))
    }
    if (transformations.isNotEmpty()) {
        // Passing several transformations makes Glide apply them in list order.
        builder.apply(RequestOptions().transform(*transformations.toTypedArray()))
    }
    if (limitHeight) {
        // Only an explicit null maxHeight uses the measured width; a zero result falls back to
        // ScreenUtils.getScreenWidth(), and the height is then capped at ScreenUtils.getScreenWidth().
        val maxH = (maxHeight?.toInt() ?: imageView.measuredWidth).let {
            if (it != 0) it else ScreenUtils.getScreenWidth()
        }
        val maxW = ScreenUtils.getScreenWidth()
        imageView.maxHeight = if (maxH > maxW) maxW else maxH
    }
    if (adjustBounds) {
        // The no-argument CustomTarget requests the original size, so intrinsic sizes below are
        // those of the full decoded image.
        builder.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // The view must already have layout params here, since they are changed in place
                // and then set again.
                val layoutParams = imageView.layoutParams
                layoutParams.width = resource.intrinsicWidth
                layoutParams.height = resource.intrinsicHeight
                if ((targetWidth ?: 0f) > 0f) {
                    // Scale the height to keep the aspect ratio at the target width
                    val width = targetWidth?.toInt() ?: resource.intrinsicWidth
                    layoutParams.width = width
                    val intrinsicWidth = resource.intrinsicWidth
                    // For example, targetWidth 300 with a 600x400 drawable gives scale 0.5 and
                    // height 200; an intrinsic width under 1 is treated as 1 to avoid dividing by
                    // zero.
                    val scale = width * 1.0f / (if (intrinsicWidth < 1) 1 else intrinsicWidth)
                    layoutParams.height = (resource.intrinsicHeight * scale).toInt()
                }
                imageView.layoutParams = layoutParams
                imageView.setImageDrawable(resource)
            }

            // Shows whatever drawable Glide passes when the load is cleared, which may be null.
            override fun onLoadCleared(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
            }

        })
    } else {
        builder.into(imageView)
    }
}
