/*
 * Builds the about screen. It sets the action-bar title and version text, and opens the license
 * and privacy pages full screen in WebViewActivity. On Huawei devices whose saved flag shows
 * step-data authorization, it also shows a button that asks for confirmation before revoking the
 * HuaweiHiHealth authorization.
 */
package com.galvafen.miao.account

import androidx.core.view.isVisible
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.DeviceUtils
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.SP
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ActivityAboutBinding
import com.galvafen.miao.webview.WebViewActivity
import com.galvafen.views.DialogWrapper

class AboutActivity : BaseViewBindingActivity<ActivityAboutBinding>({ ActivityAboutBinding.inflate(it) }) {
    override fun onInitView() {
        super.onInitView()
        supportActionBar?.apply {
            title = RWrapper.getString(R.string.setting_about)
        }
        binding.tvVersion.text = "版本 2.89.8"
        with(binding) {
            license.setOnDelayClick {
                WebViewActivity.openFullScreen("用户最终许可协议", "https://www.vendor.example/personaleula")
            }
            privacy.setOnDelayClick {
                WebViewActivity.openFullScreen("用户隐私协议", "https://www.vendor.example/secret_privacy")
            }
            icon.setOnLongClickListener(SecretSpaceClickListener(this@AboutActivity))
            icon.isEnabled = false
        }
        // 已授权华为运动健康时显示取消授权入口
        if (DeviceUtils.isHuawei.value == true && SP.sp.getBoolean("huawei_step_loader_auth", false)) {
            binding.cancelHuaweiAuth.isVisible = true
            binding.cancelHuaweiAuth.setOnDelayClick {
                DialogWrapper.Builder(
                    activity = this@AboutActivity,
                    content = "取消授权将无法参加\"猫爪运动\"，\n你确定要取消么？",
                    sureAction = {
                        val service = HuaweiHiHealth.getConsentsController(this@AboutActivity)
                        service.cancelAuthorization(false)
                            .c(CancelAuthCallback(this@AboutActivity))
                            .b(CancelAuthCallback(this@AboutActivity))
                    }
                ).show()
            }
        }
    }
}
