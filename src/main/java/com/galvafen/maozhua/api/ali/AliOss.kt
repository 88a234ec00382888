/*
 * Builds Aliyun OSS image-processing URLs by appending an x-oss-process query that resizes the
 * image, and derives file names and suffixes from URLs. createWorkThumb sizes images from the
 * screen width. generateSizeUrl only changes unprocessed URLs under the OSS host. loadCache and
 * saveCache store a token bean as JSON in shared preferences.
 */
package com.galvafen.maozhua.api.ali

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.maozhua.api.GlobalConfig

object AliOss {

    /**
     * The key includes the isDev flag, so dev and non-dev builds keep separate cached tokens.
     */
    private val KEY_ALI_OSS_TOKEN = "KEY_ALI_OSS_TOKEN_${GlobalConfig.isDev}"

    private const val PROCESS_PREFIX = "?x-oss-process"

    /**
     * %1$d is filled with the width and %2$d with the height by String.format.
     */
    private const val WorkSuffix = "${PROCESS_PREFIX}=image/resize,w_%1\$d,h_%2\$d/auto-orient,1/quality,q_80"

    private const val WorkSuffixPNG = "${PROCESS_PREFIX}=image/resize,w_%1\$d,h_%2\$d/auto-orient,1/quality,q_80/format,png"

    private const val WorkSuffixJPG = "${PROCESS_PREFIX}=image/resize,w_%1\$d,h_%2\$d/auto-orient,1/quality,q_80/format,jpg"

    private const val ThumbSuffix = "${PROCESS_PREFIX}=video/snapshot,t_1000,f_jpg,ar_auto"

    const val MIN_ALI_OSS_RESIZE_SIZE: Int = 0xA00000

    /**
     * Compared against width times height; larger requests get the unmodified URL.
     */
    const val MAX_ALI_OSS_RESIZE_SIZE: Int = 0x1400000

    /**
     * url to 阿里oss裁剪后的url
     */
    @JvmOverloads
    fun createWorkThumb(url: String, w: Int, h: Int, times: Float = 1F): String? {
        if (TextUtils.isEmpty(url)) {
            return url
        }

        //只处理http网络地址
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            return url
        }

        val screenW = ScreenUtils.getScreenWidth()
        val screenH = ScreenUtils.getScreenHeight()

        // A non-positive width or height falls back to the matching screen dimension.
        var newW: Int = if (w <= 0) {
            screenW
        } else {
            w
        }
        var newH: Int = if (h <= 0) {
            screenH
        } else {
            h
        }

        // 检查高宽
        val tmpW = (screenW * times).toInt()
        // Keeps the requested aspect ratio. For example, screen width 1080, times 0.5, w 800 and h
        // 600 give tmpW 540 and tmpH 405.
        val tmpH = (tmpW * (newH * 1f / newW)).toInt()

        // 缩小不拉伸
        if (tmpW <= newW) {
            newW = tmpW
        }
        if (tmpH <= newH) {
            newH = tmpH
        }

        val pixels = newW * newH
        // 超过一定尺寸直接原图返回
        if (pixels > MAX_ALI_OSS_RESIZE_SIZE) {
            return url
        }

        return url + String.format(WorkSuffix, newW, newH)
    }

    fun generateSizeUrl(rawUrl: String?, w: Int, h: Int): String {
        if (rawUrl.isNullOrEmpty()) {
            return ""
        }

        //只处理http网络地址
        if (!(rawUrl.startsWith("http") || rawUrl.startsWith("https"))) {
            return rawUrl
        }
        // Each guard returns the input unchanged, so only OSS-host URLs without an existing
        // process query get a suffix.
        if (!rawUrl.contains(DEFAULT_OSS_POINT)) {
            return rawUrl
        }

        if (!isAliOssUrl(rawUrl)) {
            return rawUrl
        }

        //不支持处理url
        if (rawUrl.contains(PROCESS_PREFIX)) {
            return rawUrl
        }

        val pixels = w * h
        // 超过一定尺寸直接原图返回
        if (pixels > MAX_ALI_OSS_RESIZE_SIZE) {
            return rawUrl
        }

        // GIF keeps its own format, PNG is forced to png, and every other extension is converted
        // to jpg.
        val url = if (rawUrl.endsWith(".gif", true)) {
            rawUrl + String.format(WorkSuffix, w, h)
        } else if (rawUrl.endsWith(".png", true)) {
            rawUrl + String.format(WorkSuffixPNG, w, h)
        } else {
            rawUrl + String.format(WorkSuffixJPG, w, h)
        }
        return url
    }


    fun getUrlFileName(url: String): String? {
        var name: String? = null
        if (TextUtils.isEmpty(url.trim { it <= ' ' })) {
            return name
        }

        val urlWithoutRequest = if (url.startsWith("http://")) url.substring(7) else if (url.startsWith("https://")) url.substring(8) else url

        if (TextUtils.isEmpty(urlWithoutRequest.trim { it <= ' ' }) || urlWithoutRequest.indexOf("/") == -1) {
            return name
        }
        name = urlWithoutRequest.substring(urlWithoutRequest.indexOf("/") + 1)
        return name
    }

    val ossDownloadPoint: String
        get() = DEFAULT_OSS_POINT // 下载点还是指向源oss点
    public val DEFAULT_OSS_POINT: String
        get() = GlobalConfig.OSS_HOST

    fun isAliOssUrl(url: String): Boolean {
        return if (TextUtils.isEmpty(url)) {
            false
        } else url.startsWith(ossDownloadPoint)
    }

    fun getFileSuffix(path: String): String? {
        val fileName = getUrlFileName(path) ?: ""
        val fileSuffix = if (!TextUtils.isEmpty(fileName)) {
            // The last dot of the final path segment is used, so "a.tar.gz" yields ".gz". A name
            // with no dot in its final segment gives null.
            val index = fileName.lastIndexOf(".")
            if (index > fileName.lastIndexOf("/")) {
                fileName.substring(index)
            } else {
                null
            }
        } else {
            null
        }
        return fileSuffix
    }


    /**
     * Returns null when nothing has been stored under the key.
     */
    fun loadCache(): AliOssTokenBean? {
        val aliOssTokenBeanStr = SPStaticUtils.getString(KEY_ALI_OSS_TOKEN)
        if (!TextUtils.isEmpty(aliOssTokenBeanStr)) {
            return GsonUtils.fromJson(aliOssTokenBeanStr, AliOssTokenBean::class.java)
        }
        return null
    }

    fun saveCache(ossTokenBean: AliOssTokenBean?) {
        // A null bean leaves any previously cached token in place.
        if (ossTokenBean == null) {
            return
        }
        SPStaticUtils.put(KEY_ALI_OSS_TOKEN, GsonUtils.toJson(ossTokenBean))
    }


}
