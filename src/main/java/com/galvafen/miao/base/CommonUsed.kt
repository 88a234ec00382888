/*
 * Shared helpers for the app's base layer: string extensions that pull a bracketed link out of
 * share text and add a card height to a URL, a navigation bar probe over the current activity's
 * decor view, null-defaulting and Bundle compatibility extensions, and dev-only logging. The
 * picker functions turn PictureSelector's callback API into suspend calls, each resuming with the
 * first picked item. launchWithLoading and netExceptionHandler share the single LoadingWrapper
 * instance.
 */
package com.galvafen.miao.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.tencent.mars.xlog.Log
import com.galvafen.base.BaseApp
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.other.GlideEngine
import com.galvafen.miao.other.LuBanCompressEngine
import com.galvafen.miao.other.UCropEngine
import com.galvafen.views.LoadingWrapper
import com.yalantis.ucrop.UCrop
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Dismisses the shared loading dialog. launchWithLoading installs this handler because its own
 * final dismiss is never reached when block throws.
 */
val netExceptionHandler = NetCoroutineException {
    LoadingWrapper.instance.dismiss()
}

var cachedNavBarHeight = -1
var cachedBarHeight = -1


/**
 * 抽取[拆分]/**/之间的链接, 非指定字符串返回为""
 */
fun String.extractPartnerLink(): String {
    // Both indexes are first occurrences, so text such as "]a[b]" yields "" because the first ]
    // comes before the first [.
    val endIndex = indexOf("]", 0, false)
    val startIndex = indexOf("[", 0, false)
    val partnerUrl = GlobalConfig.config.partnerUrl
    // Needs the fixed prefix, both brackets in order and a non-empty partnerUrl. For prefixed text
    // containing "[abc]" the result is "abc", without the brackets.
    return if (startsWith("复/&p致") && startIndex != -1 && endIndex != -1 && endIndex > startIndex && !partnerUrl.isNullOrEmpty()) {
        substring(startIndex + 1, endIndex)
    } else {
        ""
    }
}

fun String.appendCardBottomHeight(): String {
    // The nav_height dimension is divided by 1.8 and truncated through BigDecimal. For example,
    // 91.0 gives 50.55… and then 50.
    val heightDpStr =
        (RWrapper.getDimension(R.dimen.nav_height) / 1.8).toString().toBigDecimal().toInt()
    // An existing query gets the value after &, otherwise one is started with ?, so "page?a=1"
    // becomes "page?a=1&card_bottom_height=50".
    return if (contains("?").booleanOrFalse) {
        String.format("%s&card_bottom_height=%s", this, heightDpStr)
    } else {
        String.format("%s?card_bottom_height=%s", this, heightDpStr)
    }
}

fun getNavigationBarHeight(): Int {
    if (cachedNavBarHeight >= 0) {
        return cachedNavBarHeight
    }
    // With no current activity the bar counts as hidden and 0 is returned.
    val activity = BaseApp.instance.currentActivity
    val navigationBarShown = activity?.run {
        var hasNavigationBar = false
        val rootView = window.decorView as ViewGroup
        val count = rootView.childCount
        for (i in 0 until count) {
            //获取子View, 遍历判断
            val childView = rootView.getChildAt(i)
            //获取id资源名称
            var resourceName = ""
            if (childView.id != View.NO_ID) {
                // Ids without a resource entry make the lookup throw. The name then stays empty
                // and the child is skipped.
                try {
                    resourceName = Utils.getApp().resources.getResourceEntryName(childView.id)
                } catch (e: Exception) {
                }
            }
            // Only a visible child whose entry name is navigationBarBackground marks the bar as
            // present, and the first match ends the scan.
            if ("navigationBarBackground" == resourceName) {
                if (childView.visibility == View.VISIBLE) {
                    hasNavigationBar = true
                    break
                }
            }
        }
        // A present bar still counts as hidden when the root's systemUiVisibility has
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION set.
        if (hasNavigationBar) {
            RomUtils.getRomInfo()
            //导航栏被设置为隐藏时不计入
            hasNavigationBar =
                rootView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0
        }
        hasNavigationBar
    } ?: false
    return if (navigationBarShown) {
        BarUtils.getNavBarHeight()
    } else {
        0
    }
}


fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    // From API 33 the typed overload is used. Older versions use the deprecated untyped call,
    // where clazz is ignored.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

inline val Boolean?.booleanOrFalse: Boolean
    get() = this ?: false
inline val Boolean?.booleanOrTrue: Boolean
    get() = this ?: true
fun Boolean?.booleanOrFalse() = this ?: false
fun Boolean?.booleanOrTrue() = this ?: true

fun CoroutineScope.launchWithLoading(
    loadingText: String = "",
    cancelable: Boolean = false,
    delayDismiss: Long = 0L,
    block: suspend CoroutineScope.() -> Unit
) {
    // The steps are show, run block, wait delayDismiss milliseconds, then dismiss. A block that
    // throws skips the last two steps; cancellation dismisses here, and any other exception
    // leaves the dismiss to netExceptionHandler.
    launch(netExceptionHandler) {
        LoadingWrapper.instance.show(loadingText, cancelable)
        try {
            block()
            delay(delayDismiss)
        } catch (e: CancellationException) {
            LoadingWrapper.instance.dismiss()
            throw e
        }
        LoadingWrapper.instance.dismiss()
    }
}

fun String.logDevMessage(tag: String) {
    GlobalConfig.apply {
        // Nothing is logged unless isDev is set, and the toast also needs showProjectToast.
        if (isDev) {
            Log.i(tag, this@logDevMessage)
            if (showProjectToast) {
                val utils = ToastUtils.make()
                utils.setGravity(Gravity.CENTER, 0, 0)
                utils.setBgColor(Color.RED)
                utils.setTextColor(Color.WHITE)
                utils.setDurationIsLong(true)
                utils.show(this@logDevMessage)
            }

        }
    }
}

@JvmName("logDevMessageWithTag")
fun logDevMessage(message: String, tag: String) = message.logDevMessage(tag)

@JvmName("logAppMessageOf")
fun logAppMessage(message: String) = message.logAppMessage()

/**
 * Goes through logDevMessage with a fixed tag, so the same dev-only and toast rules apply.
 */
fun String.logAppMessage() {
    "com.galvafen.miao".let {
        logDevMessage(it)
    }
}

/**
 * Only logs under the friend tag and never shows a toast.
 */
fun String.logFriendMessage() {
    if (GlobalConfig.isDev) {
        Log.i("friend", this)
    }
}

inline val Int?.intOrZero: Int
    get() = this ?: 0

inline val Long?.longOrZero: Long
    get() = this ?: 0
fun Int?.intOrZero() = this ?: 0
fun Long?.longOrZero() = this ?: 0L

/**
 * Suspends until the gallery returns. The first picked image resumes the caller, and a null or
 * empty result throws an Exception. onCancel cancels the coroutine, so the caller gets a
 * CancellationException instead of a result.
 */
suspend fun FragmentActivity.selectSinglePhotoWithCrop(
    gifEnable: Boolean, engine: UCropEngine?
): LocalMedia = suspendCancellableCoroutine { continuation ->
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideEngine.instance)
        .isDisplayCamera(false)
        .setSelectionMode(SelectModeConfig.SINGLE)
        .isPageStrategy(true)
        .isGif(gifEnable)
        .setMaxSelectNum(1)
        .setSelectMaxFileSize(20 * 1024.toLong())
        .isMaxSelectEnabledMask(true)
        .isAutomaticTitleRecyclerTop(true)
        .isPreviewFullScreenMode(true)
        .isDirectReturnSingle(false)
        .setSandboxFileEngine { context, url, requestCode, call ->
            call?.onCallback(url, SandboxTransformUtils.copyPathToSandbox(context, url, requestCode))
        }
        .setCompressEngine(LuBanCompressEngine())
        .apply {
            // Cropping is set up only when an engine is given, and GIFs skip it even then.
            if (engine != null) {
                setCropEngine(engine)
                setSkipCropMimeType(PictureMimeType.ofGIF())
            }
        }
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (!result.isNullOrEmpty()) {
                    continuation.resume(result.first())
                } else {
                    continuation.resumeWithException(Exception("取消选择"))
                }
            }

            override fun onCancel() {
                continuation.cancel()
            }
        })
}

suspend fun FragmentActivity.selectSinglePhoto(
    gifEnable: Boolean = false,
): LocalMedia {
    // A null engine leaves cropping off, and every other gallery setting stays the same.
    return selectSinglePhotoWithCrop(gifEnable, null)
}

/**
 * Uses the same bridging as the photo picker, but the size and duration limits come from the
 * config. For example, videoMaxMb 50 gives a limit of 51200. No compress or crop engine is set.
 */
suspend fun FragmentActivity.selectSingleVideo(): LocalMedia =
    suspendCancellableCoroutine { continuation ->
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.instance)
            .isDisplayCamera(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPageStrategy(true)
            .setMaxSelectNum(1)
            .setSelectMaxFileSize(GlobalConfig.config.videoMaxMb * 1024.toLong())
            .setSelectMaxDurationSecond(GlobalConfig.config.videoMaxSecond)
            .isMaxSelectEnabledMask(true)
            .isAutomaticTitleRecyclerTop(true)
            .isPreviewFullScreenMode(true)
            .isDirectReturnSingle(false)
            .setSandboxFileEngine { context, url, requestCode, call ->
                call?.onCallback(
                    url,
                    SandboxTransformUtils.copyPathToSandbox(context, url, requestCode)
                )
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        continuation.resume(result.first())
                    } else {
                        continuation.resumeWithException(Exception("取消选择"))
                    }
                }

                override fun onCancel() {
                    continuation.cancel()
                }
            })
    }

fun String.showAppMessage() {
    showToast(this)
}

/**
 * Builds a square 1:1 crop at quality 80 that is capped at defaultSize per side, so 400 gives at
 * most 400 by 400. GIFs are not cropped.
 */
fun createCropEngine(activity: FragmentActivity, defaultSize: Int): UCropEngine {
    return UCropEngine(activity, UCrop.Options().apply {
        setSkipCropMimeType(PictureMimeType.ofGIF())
        setCompressionQuality(80)
        withAspectRatio(1f, 1f)
        withMaxResultSize(defaultSize, defaultSize)
    })
}

/**
 * Opens the camera and compresses the shot. The result, empty and cancel handling match the
 * pickers.
 */
suspend fun FragmentActivity.takeSinglePhoto(): LocalMedia =
    suspendCancellableCoroutine { continuation ->
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .isCameraAroundState(false)
            .isCameraRotateImage(true)
            .setCompressEngine(LuBanCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        continuation.resume(result.first())
                    } else {
                        continuation.resumeWithException(Exception("取消拍照"))
                    }
                }

                override fun onCancel() {
                    continuation.cancel()
                }
            })
    }


fun LocalMedia.getMediaPath(): String {
    // GIFs and videos use realPath, or availablePath when realPath is null.
    return if (PictureMimeType.isHasGif(mimeType) || PictureMimeType.isHasVideo(mimeType)) {
        realPath ?: availablePath
    } else {
        // The elvis chain only skips nulls, so a compressPath of "/" wins over availablePath and
        // then falls back to realPath below. If all three paths are null, the !! throws a
        // NullPointerException.
        val path = cutPath ?: compressPath ?: availablePath
        if (path!!.isEmpty() || path.equals("/")) {
            realPath
        } else {
            path
        }
    }
}
