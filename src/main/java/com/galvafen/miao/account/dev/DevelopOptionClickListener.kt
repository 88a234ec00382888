/*
 * One click listener class serves several developer options, and the mode passed in at
 * construction picks which action runs.
 */
package com.galvafen.miao.account.dev

import android.content.Intent
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.user.certification.UserCertificationActivity

/**
 *  开发选项的点击事件：测试广告、切换环境、实名认证
 */
class DevelopOptionClickListener(
    private val activity: DevelopActivity,
    private val mode:Int):View.OnClickListener{
    override fun onClick(v: View) {
        // Mode 0 requests a test ad, modes 1 to 3 switch the host to prod, prep or dev, and any
        // other value opens user certification.
        when (mode) {
            0 -> {
                // All four callbacks are empty lambdas, so nothing here reacts to the request's
                // outcome.
                AdManager.instance.requestAd(
                    activity, TTAdLoadType.LOAD,"YOUR_AD_CODE_ID",null,
                    {},{},{},{ _, _ -> })
            }
            1 -> {
                activity.viewModel.setHostMode(activity, "prod");
            }
            2 -> {
                activity.viewModel.setHostMode(activity, "prep");
            }
            3 -> {
                activity.viewModel.setHostMode(activity, "dev");
            }
            else -> {
                activity.startActivity(Intent(activity, UserCertificationActivity::class.java))
            }
        }
    }
}
