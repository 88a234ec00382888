/*
 * A debug screen that shows the current host mode, device coordinates, address and build time, and
 * lets a tester request WeChat authorization and bind the returned code to the account. The view
 * model is attached to the binding, and its result LiveData is observed through a DataObserver.
 * The host-mode, apply and more buttons share one listener class, told apart by an integer. The
 * WeChat code passes through a text view: the login button writes it, tapping the view copies it,
 * and the bind button reads it back before calling the account API.
 */
package com.galvafen.miao.account

import android.graphics.drawable.ColorDrawable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.isSuccess
import com.galvafen.maozhua.api.business.WxBindReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.BuildConfig
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ActivityDevelopBinding
import com.galvafen.third.wx.WeChatWrapper
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class DevelopActivity : BaseViewDataBindingActivity<ActivityDevelopBinding>(R.layout.activity_develop) {

    /**
     * viewModels creates the view model lazily on first access and keeps it across configuration
     * changes.
     */
    private val viewModel by viewModels<DevelopViewModel>()

    override fun observeData() {
        viewModel.resultLiveData.observe(this, DataObserver(this, 1))
    }

    override fun initView() {
        binding.setViewModel(viewModel)
        binding.inputEdit.setOnEditorActionListener(EditorActionListener(this))

        // Each check is an exact string comparison, so a hostMode other than these three leaves
        // every button unchecked.
        binding.prepModeButton.isChecked = GlobalConfig.hostMode == "prep"
        binding.devModeButton.isChecked = GlobalConfig.hostMode == "dev"
        binding.prodModeButton.isChecked = GlobalConfig.hostMode == "prod"

        // Each listener gets this activity plus an integer; apply and more reuse the same class
        // with 3 and 4.
        binding.prodModeButton.setOnClickListener(HostModeClickListener(this, 0))//prod
        binding.prepModeButton.setOnClickListener(HostModeClickListener(this, 1))//prep
        binding.devModeButton.setOnClickListener(HostModeClickListener(this, 2))//dev
        supportActionBar?.title = "猫爪小秘密"
        val drawable = ColorDrawable(ContextCompat.getColor(this, com.galvafen.base.R.color.color_f8f8f8))
        supportActionBar?.setBackgroundDrawable(drawable)
        BarUtils.c(window, RWrapper.getColor(com.galvafen.base.R.color.color_ff0000))

        binding.applyButton.setOnClickListener(HostModeClickListener(this, 3))

        // Longitude is printed before latitude, and with no known location both show as 0.
        binding.locationText.text =
            "坐标: ${GlobalConfig.currentLocation?.longitude ?: 0},${GlobalConfig.currentLocation?.latitude ?: 0}"
        // Keeps the default text unless an address is known, in which case seven address fields
        // are joined with spaces.
        var addressInfo = "未知"
        GlobalConfig.currentAddress?.apply {
            addressInfo =
                "${this.countryName} ${this.adminArea} ${this.subAdminArea} ${this.locality} ${this.subLocality} ${this.featureName} ${this.postalCode}"
        }
        binding.addressText.text = "位置信息:\n $addressInfo "
        binding.buildTimeText.text =
            "打包时间：" + SimpleDateFormat().format(Date(BuildConfig.BUILD_TS))


        binding.moreButton.setOnClickListener(HostModeClickListener(this, 4))
        binding.wechatLoginButton.setOnDelayClick {
            lifecycleScope.launch {
                // The safe cast turns any other response type, or null, into the fallback text on
                // the next line.
                val resp = WeChatWrapper.instance.requestAuth() as? SendAuth.Resp
                binding.wechatCodeText.text = resp?.code ?: "没有返回"
            }
        }

        binding.wechatCodeText.setOnDelayClick {
            ClipboardUtils.copyText(binding.wechatCodeText.text.toString())
            ToastWrapper.showToast("复制成功")
        }

        binding.bindWechatButton.setOnDelayClick {
            lifecycleScope.launch(NetCoroutineException()) {
                // The code is read back from the text view, so the fallback text from a failed
                // login is treated like an empty code.
                val code = binding.wechatCodeText.text.toString()
                if (code.isEmpty() || code == "没有返回") {
                    ToastWrapper.showToast("请先登录微信")
                    return@launch
                }
                val resp = Api.api(IAccountApi::class.java).bindWechat(WxBindReq(code))
                // A success result shows a toast; any other result produces no message from this
                // block.
                if (resp.isSuccess(true)) {
                    ToastWrapper.showToast("绑定成功")
                }
            }
        }
    }

    companion object {
        const val PLACEHOLDER = 0
    }
}
