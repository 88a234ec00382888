/*
 * A Gson-mapped bundle holding a fixed version code and app type, the channel from GlobalConfig,
 * and the status and navigation bar heights in dp, computed once at construction.
 */
package com.galvafen.miao.webview

import android.content.res.Resources
import com.blankj.utilcode.util.BarUtils
import com.google.gson.annotations.SerializedName
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.base.cachedBarHeight
import com.galvafen.miao.base.getNavigationBarHeight

class CommentPara {

    //版本号
    @SerializedName("versionCode")
    private val versionCode = 2890801

    @SerializedName("appType")
    private val appType = 2

    //渠道号
    @SerializedName("channel")
    private val channel: String = GlobalConfig.APP_CHANNEL

    //状态栏高度
    @SerializedName("statusHeight")
    private val statusHeight: Int

    //底部bottom栏高度
    @SerializedName("bottomHeight")
    private val bottomHeight: Int

    init {
        // The cached height is used when it is positive; otherwise BarUtils is asked for it.
        var barHeight = cachedBarHeight
        if (barHeight <= 0) {
            barHeight = BarUtils.getStatusBarHeight()
        }
        // Converts pixels to dp, rounding to the nearest whole number. For example, 72 px at
        // density 2.75 gives 26.18 + 0.5, which truncates to 26.
        statusHeight = ((barHeight / Resources.getSystem().displayMetrics.density) + 0.5f).toInt()
        val navigationBarHeight = getNavigationBarHeight()
        bottomHeight =
            ((navigationBarHeight / Resources.getSystem().displayMetrics.density) + 0.5f).toInt()
    }
}
