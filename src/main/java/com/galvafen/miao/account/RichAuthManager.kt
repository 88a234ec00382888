/*
 * Holds the UI configuration for the RichAuth one-tap login page that uses this phone's number.
 * The configuration is built once, on first use. Vertical positions come from half the screen
 * height converted to dp. Horizontal margins come from that value minus 277, the same number used
 * as loginButtonWidth. Colors come from app resources through RWrapper, and the agreement line
 * links two protocols next to the operator terms.
 */
package com.galvafen.miao.account

import android.content.res.Resources
import android.graphics.Color
import com.luck.picture.lib.utils.DensityUtil
import com.rich.oauth.core.UIConfigBuild
import com.galvafen.base.BaseApp
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R

object RichAuthManager {

    /**
     * by lazy computes the screen metrics and builds the config on first access only, using the
     * activity that is current at that moment; later screen changes do not rebuild it.
     */
    val configBuild by lazy {
        //屏幕一半高度，换算成dp
        val halfScreenHeight = (DensityUtil.getScreenHeight(BaseApp.getCurrentActivity()) / 2 /
                Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        // Example: a 2400 px screen at density 3 gives 2400 / 2 = 1200, then 1200 / 3 = 400, and
        // 400 + 0.5 truncates to 400 dp. sideMargin = (400 - 277) / 2 = 61 by integer division. A
        // half height below 277 makes the margin negative.
        val sideMargin = (halfScreenHeight - 277) / 2
        // With the 400 example, titleHeight becomes 350, numberHeight 400 and privacyHeight 478,
        // and the number and protocol rows both get side margins of 61.
        UIConfigBuild.Builder()
            .apply {
                //页面主题样式
                shouquanActivityTheme = R.style.Theme_Maozhua_Main
                //页面背景颜色
                shouquanActivityBackgroundColor = RWrapper.getColor(com.galvafen.base.R.color.translate_white)
                //是否使用沉浸式，true：使用沉浸式，false：不使用沉浸式
                isUseImmersive = true
                //是否使用白色字体，该属性与isUseImmersive绑定使用
                shouquanActivityWhiteView = false

                //导航栏
                //设置导航栏背景颜色
                navigationBackgroundColor = RWrapper.getColor(com.galvafen.base.R.color.theme_1)
                //导航栏高度
                navHeight = 20
                //		导航栏消失 true：消失，false：不消失
                navigationIsHidden = true
                //标题居中时改变
                titleWidth = 0
                //		实际显示高度比标题减去50
                titleHeight = halfScreenHeight - 50

                //导航栏返回按钮背景
                backIconBackground = R.drawable.bg_submit
                //导航栏文字
                navigationText = "本机号码一键登录"
                //导航栏文字大小
                navigationTextSize = 16
                //设置是否展示导航栏
                isShowNavigationBar = true

                //登录按钮
                //设置登录按钮的宽高
                loginButtonWidth = 277
                // The width 277 is the same value subtracted in sideMargin, so changing one
                // without the other shifts the side margins.
                loginButtonHeight = 58
                //设置登录按钮字体颜色
                loginButtonTextColor = RWrapper.getColor(com.galvafen.base.R.color.theme_1)

                //预登录界面设置
                //预登陆界面号码的位置,距离屏幕顶部的距离
                numberHeight = halfScreenHeight
                //预登陆界面号码位置,距离屏幕左边距离
                numberMarginleft = sideMargin
                //预登陆界面号码位置,距离屏幕右边距离
                numberMarginRight = sideMargin

                //授权弹窗
                //设置是否自定义授权弹窗
                isAuthDialog = false
                //弹出的授权框布局管理器
                authDialogLayout = "authuncheckway_secondauthdialog"

                //协议
                //默认
                privacyBefore = "请勾选同意服务条款"
                //协议一
                protocol1 = "用户协议"
                protocol1URL = "https://www.company.example/personaleula"
                //协议二
                protocol2 = "隐私政策"
                protocol2URL = "https://www.company.example/secret_privacy"
                // The \$ escapes keep the dollar signs literal, so the string holds $$ markers
                // around the operator-terms text rather than a Kotlin template.
                privacyText = "我已阅读并同意\$\$运营商条款\$\$用户协议和隐私政策"
                isPrivacyTextGravityCenter = true
                //运营商条款颜色
                privacyOperatorColor = Color.parseColor("#50B0F4")

                //普通条款颜色
                privacyColor = RWrapper.getColor(com.galvafen.base.R.color.theme_1)
                //协议提示语右边外间距
                privacyRightMargin = 0

                //登录按钮下面其他提示
                //协议距离屏幕顶部的距离
                privacyHeight = halfScreenHeight + 78
                //协议距离屏幕左边的距离
                protocolLayoutMarginLeft = sideMargin
                //协议距离屏幕右边的距离
                protocolLayoutMarginRight = sideMargin
                //协议文字大小
                privacyTextSize = 12
                //协议设置是否居中
                isPrivacyGravityCenter = false
                //协议距离屏幕左边的距离
                layoutMarginLeft = 12
                //协议距离屏幕右边的距离
                layoutMarginRight = 12

                y = -1
                z = -16777216
                A = 20
                B = R.layout.title_layout
                a = false
                e = 0
            }
    }
}
