/*
 * A developer settings screen that reads global configuration and saved flags into its views once,
 * at setup, and then wires each control to an action. The actions include switching the host mode,
 * toggling debug switches, clearing or requesting cached ads, opening test tools, and sending
 * account requests. The WeChat flow has two steps that share the code label: login writes the
 * returned auth code, or a fallback text, into the label, and binding reads it back, refusing if
 * it still holds the fallback. Card fragments arrive through a LiveData on the view model,
 * observed in onInitData.
 */
package com.galvafen.miao.account.dev

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bytedance.mtesttools.act.TestToolMainActivity
import com.bytedance.mtesttools.api.TTMediationTestTool
import com.bytedance.tools.ui.ToolsActivity
import com.luck.picture.lib.utils.DensityUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.business.UnbindRealName
import com.galvafen.maozhua.api.business.WxBindReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.ads.mz.MzAdManager
import com.galvafen.miao.ads.pojo.PreloadResultPoJo
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.databinding.ActivityDevelopBinding
import com.galvafen.third.wx.WeChatWrapper
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class DevelopActivity : BaseViewDataBindingActivity<ActivityDevelopBinding>(R.layout.activity_develop) {
    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    val viewModel: DevelopViewModel by viewModels()

    override fun onInitData() {
        val cardFragmentData = viewModel.cardFragmentLiveData
        // Each emission resizes the container, but only a non-null fragment is added, so a null
        // emission just resizes it.
        cardFragmentData.observe(this, Observer { fragment ->
            val container = findViewById<FragmentContainerView>(R.id.cardContainer)!!
            val params = container.layoutParams
            // The height is the screen height minus a fixed 400 raw units, for example 2400 - 400
            // = 2000.
            params.height = DensityUtil.getScreenHeight(this) - (200 + 200)
            container.layoutParams = params
            if(fragment != null) {
                // This uses add, not replace, so every non-null emission puts one more fragment
                // into the container.
                supportFragmentManager.beginTransaction()
                    .add(R.id.cardContainer, fragment)
                    .commit()
            }
        })
    }

    override fun onInitView() {
        binding.setViewModel(viewModel)
        binding.userIdEdit.setOnEditorActionListener(DevelopEditorActionListener(this))

        // The adapter is built on this same list object, so clearing it below changes what the
        // dropdown shows.
        val listData = viewModel.webUrlHistoryData.value
        val displayAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            listData
        )
        displayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.autoCompleteRecords.setAdapter(displayAdapter)
        binding.autoCompleteRecords.setOnItemClickListener(DevItemClickListener())


        binding.clearRecordsButton.setOnLongClickListener(ClearTextLongClickListener(this))
        binding.clearRecordsButton.setOnClickListener({
            listData.clear()
            // The list was changed directly, so the adapter must be told to redraw.
            displayAdapter.notifyDataSetChanged()
        })

        ((binding.rbHostPrep)).isChecked = GlobalConfig.hostMode == "prep"
        (binding.rbHostDev).isChecked = GlobalConfig.hostMode == "dev"
        (binding.rbHostProd).isChecked = GlobalConfig.hostMode == "prod"

        // Reads the saved flag and defaults to false if it was never written.
        binding.switchRewardVideo.isChecked = SPStaticUtils.getBoolean("23adrewardVideo", false)

        // Both switches share one listener class and are told apart only by the integer passed in.
        binding.switchRewardVideo.setOnCheckedChangeListener(SwitchToggleListener(0))
        //是否打开Toast 调试
        binding.switchProjectToast.isChecked = GlobalConfig.showProjectToast

        binding.switchProjectToast.setOnCheckedChangeListener(SwitchToggleListener(1))

        binding.tvTestTool.setOnDelayClick {
            TTMediationTestTool.a = this
            val intent = Intent(this, TestToolMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        binding.btnDevLog.setOnDelayClick {
            startActivity(Intent(this, DevLogActivity::class.java))
        }
        // One click listener class serves several views, each given its own integer: 0 here, 1 to
        // 3 for the host buttons, 4 for the extra option.
        binding.primaryOption.setOnClickListener(DevelopOptionClickListener(this, 0))

        binding.tvClearAds.setOnDelayClick {
            // Empties the in-memory preload list and then overwrites the saved copy with a
            // serialized empty result, so the ads stay cleared after a restart.
            MzAdManager.getInstance().preloadList.clear()
            //清理本地缓存
            SPStaticUtils.put("jk%^&&*(BNB", GsonUtils.toJson(PreloadResultPoJo(null)))

            logDevMessage("猫爪广告已清除.", "com.galvafen.miao")
        }
        binding.tvRequestAd.setOnDelayClick {
            // The log line is written as soon as the request starts, before any result comes back.
            MzAdManager.getInstance().preloadAd()
            logDevMessage("正在请求广告", "com.galvafen.miao")
        }
        binding.rbHostProd.setOnClickListener(DevelopOptionClickListener(this, 1))
        binding.rbHostPrep.setOnClickListener(DevelopOptionClickListener(this, 2))
        binding.rbHostDev.setOnClickListener(DevelopOptionClickListener(this, 3))


        supportActionBar?.title = "猫爪小秘密"
        val backgroundDrawable = ColorDrawable(
            ContextCompat.getColor(
                this,
                com.galvafen.base.R.color.color_f8f8f8
            )
        )
        supportActionBar?.setBackgroundDrawable(backgroundDrawable)
        BarUtils.setStatusBarColor(window,RWrapper.getColor(com.galvafen.base.R.color.color_ff0000))
        binding.extraOption.setOnClickListener(DevelopOptionClickListener(this, 4))
        // Longitude comes first, then latitude; with no location this shows "0,0".
        binding.tvCoordinates.text = "坐标: " + (GlobalConfig.currentLocation?.longitude
        ?: 0)+","+ (GlobalConfig.currentLocation?.latitude ?: 0)
        // The address fields are joined with spaces from country down to postal code; a null field
        // is appended as the text "null", and a null address shows the fallback text.
        binding.tvAddress.text = "位置信息:\n " + (GlobalConfig.currentAddress?.let { addr ->
            StringBuilder().run {
                append(addr.countryName)
                append(" ")
                append(addr.adminArea)
                append(" ")
                append(addr.subAdminArea)
                append(" ")
                append(addr.locality)
                append(" ")
                append(addr.subLocality)
                append(" ")
                append(addr.featureName)
                append(" ")
                append(addr.postalCode)
                toString()
            }
        } ?: "未知") + " "

        // A fixed epoch-millisecond value, formatted with the default pattern for the device
        // locale.
        binding.tvBuildTime.setText("打包时间：${SimpleDateFormat().format(Date(1725007488525L))}")

        binding.tvWechatLogin.setOnDelayClick {
            lifecycleScope.launch {
                WeChatWrapper.getInstance().loginSuspend().apply {
                    // If the result is not a SendAuth.Resp, or its code is null, the fallback text
                    // is shown; the bind step checks for that exact text.
                    val sendAuth = this as? SendAuth.Resp
                    binding.tvWechatCode.text= sendAuth?.code ?: "没有返回"
                }
            }
        }

        binding.tvWechatCode.setOnDelayClick {
            // Copies whatever the label holds, including the fallback text when login gave no
            // code.
            ClipboardUtils.copyText(binding.tvWechatCode.text.toString())
            ToastWrapper.showToast("复制成功")
        }
        //绑定账号
        binding.tvBindWechat.setOnDelayClick {
            lifecycleScope.launch(NetCoroutineException()) {
                // The code is read from the label; an empty label or the fallback text means no
                // code was returned.
                val wechatCode = binding.tvWechatCode.text.toString()
                // Binding needs a real code, so an empty label, or the login fallback string,
                // stops here with a prompt.
                if (wechatCode.isEmpty() || wechatCode == "没有返回") {
                    ToastWrapper.showToast("请先登录微信")
                    return@launch
                } else {
                    Api.api(IAccountApi::class.java).bindWechat(WxBindReq(wechatCode)).apply {
                        // The success toast appears only when isSuccess returns true; otherwise
                        // nothing more is done here.
                        if (isSuccess(true)) {
                            ToastWrapper.showToast("绑定成功")
                        }
                    }

                }

            }
        }
        //解绑实名认证
        binding.btnUnbindRealName.setOnDelayClick {
            lifecycleScope.launch(NetCoroutineException()) {

                // The user id is read when clicked and may be null if no user info is loaded; the
                // request is still sent.
                Api.api(IAccountApi::class.java).unbindRealName(UnbindRealName((UserInfoManager.instance.userInfo.value)?.userId))
                    .apply {
                        if (isSuccess(true)) {
                            ToastWrapper.showToast("请求成功")
                        }
                    }

            }
        }
        // Both flags are read once at setup, so the label does not change if they change later.
        binding.tvX5Status.text = " X5 sdk Init:${GlobalConfig.x5Init} , core loaded:${GlobalConfig.x5CoreLoaded}"

        binding.logTextInput.setOnEditorActionListener(EditTextActionListener(binding.logTextInput, this))
        binding.clearGestureGuide.setOnClickListener(ClearGestureGuideListener(0))
        // The label shows the OAID as read at setup, while the copy action reads GlobalConfig.oaId
        // again at click time.
        binding.tvOaid.text = "OAID:"+GlobalConfig.oaId
        binding.tvOaid.setOnDelayClick{
            ClipboardUtils.copyText(GlobalConfig.oaId)
            ToastWrapper.showToast("已复制OAID")
        }
        binding.tvTools.setOnDelayClick{
            startActivity(Intent(this, ToolsActivity::class.java))
        }
    }
}
