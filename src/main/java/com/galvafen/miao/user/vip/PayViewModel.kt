/*
 * Runs a WeChat VIP purchase. A prepay request supplied by the caller fills prepay. pay() either
 * finishes at once for orders that need no payment, or gets a server signature, opens WeChat pay
 * and polls the order status. The pending order number stays in payOrderNo so onResumeCheck can
 * poll again after the user returns; a confirmed payment or the background order close clears it.
 * Failures reach the calling coroutine as thrown exceptions, while the loaders run in
 * viewModelScope and update LiveData only when content is non-null.
 */
package com.galvafen.miao.user.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.SingleLiveData
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.PrepayBean
import com.galvafen.maozhua.api.bean.VipPriceBean
import com.galvafen.maozhua.api.bean.VipRightsResp
import com.galvafen.maozhua.api.business.ThirdReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.other.ThirdResultReportManager
import com.galvafen.third.wx.WeChatWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayViewModel : ObservableViewModel() {

    val retryCount = MutableLiveData(3)

    var payOrderNo: String? = null

    open val vipPrices = MutableLiveData<List<VipPriceBean>>(emptyList())

    val payEnabled = MutableLiveData(true)

    open val prepay = MutableLiveData<PrepayBean?>()

    val isPaying = MutableLiveData(false)

    val vipRights = MutableLiveData<VipRightsResp?>()

    val payResultEvent = SingleLiveData<Boolean>(false)

    suspend fun startPrepay(request: (suspend () -> BaseResponse<PrepayBean>)?) {
        // A missing request fails with an IllegalArgumentException whose message is the price-hint
        // string.
        require(request != null) { RWrapper.getString(R.string.pay_price_hint) }
        val response = request()
        val data = response.content
        if (data != null) {
            prepay.value = data
        } else {
            // A response without content becomes an exception carrying the server message, and
            // prepay keeps its previous value.
            throw Exception(response.message)
        }
    }

    /**
     * Re-checks the pending WeChat order when the page comes back to the foreground.
     */
    suspend fun onResumeCheck() {
        if (payOrderNo.isNullOrEmpty()) {
            return
        }
        // Combined with the 1.5 s wait inside polling, the first status query comes about 3 s
        // after resume.
        delay(1500)
        startCheckPayWxResult(payOrderNo)
    }

    suspend fun startWxPay(prepayBean: PrepayBean) {
        val prePay = prepayBean.prePay
            ?: throw IllegalArgumentException("支付参数错误")
        // A blank prepay number is rejected the same way as a missing prePay block.
        val prepayNo = prePay.prepayNo?.takeIf {
            it.isNotEmpty()
        } ?: throw IllegalArgumentException("支付参数错误")
        // The server signs the prepay number together with the app id and merchant id, and the
        // signed fields fill the PayReq below.
        val bean = Api.api(IAccountApi::class.java)
            .wxPaySign(
                WeChatWrapper.getInstance().appId,
                prepayNo,
                prepayBean.prePay?.mchId
            )
        val signBean = bean.content
            ?: throw Exception(bean.message)
        val req = PayReq().apply {
            appId = WeChatWrapper.getInstance().appId
            partnerId = prepayBean.prePay?.mchId
            prepayId = signBean.prepayId
            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
            packageValue = "Sign=WXPay"
            nonceStr = signBean.nonceStr
            timeStamp = signBean.timeStamp
            sign = signBean.paySign
        }
        // Any SDK error is logged and replaced by a generic failure, so payOrderNo is never set
        // and onResumeCheck does not poll that order.
        try {
            WeChatWrapper.getInstance().wxPaySync(req)
        } catch (e: Exception) {
            LogUtils.d("wx pay err $e")
            throw Exception("支付失败")
        }
        // The order number is stored only after WeChat returns, then polled right away.
        payOrderNo = prepayBean.prePay?.payOrderNo
        startCheckPayWxResult(payOrderNo)
    }

    /**
     * Polls the order status a few times; on final failure the order is closed in the background.
     */
    suspend fun startCheckPayWxResult(payOrderNo: String?) {
        // With maxTry 3 there are three queries, each after a 1.5 s wait, about 4.5 s in all. Each
        // failed status is only logged.
        val maxTry = 3
        var left = maxTry
        delay(1500)
        left--
        var response = Api.api(IAccountApi::class.java)
            .getWxPayStatus(payOrderNo)
        while (true) {
            val data = response.content
            if (data != null) {
                if (data.isPaySuccess) {
                    this.payOrderNo = null
                    paySuccess()
                    return
                } else {
                    LogUtils.d("pay fail status ${data.payStatusText}")
                }
            }
            if (left > 0) {
                delay(1500)
                left--
                response = Api.api(IAccountApi::class.java)
                    .getWxPayStatus(payOrderNo)
                continue
            } else {
                // The close request reads the field, not the parameter. The field is cleared in
                // finally whether the close succeeds or fails, and the launch lets the exception
                // below be thrown without waiting.
                val payOrderNo = this.payOrderNo
                if (!payOrderNo.isNullOrEmpty()) {
                    viewModelScope.launch(NetCoroutineException()) {
                        try {
                            Api.api(IAccountApi::class.java)
                                .closeWxOrder(this@PayViewModel.payOrderNo)
                        } catch (e: Exception) {
                            LogUtils.d("close wx order err $e")
                        } finally {
                            this@PayViewModel.payOrderNo = null
                        }
                    }
                }
            }
            throw Exception("支付失败")
        }
    }

    suspend fun pay(prepayBean: PrepayBean) {
        // Only an explicit false skips payment, and a null needPay still goes through WeChat.
        if (prepayBean.needPay == false) {
            paySuccess()
            return
        }
        // The WeChat client is detected by its package name.
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            startWxPay(prepayBean)
        } else {
            throw IllegalArgumentException("请先安装微信客户端")
        }
    }

    /**
     * Reports the success, reloads user info, signals the main panel's updateFlow and refreshes
     * prices.
     */
    suspend fun paySuccess() {
        ThirdResultReportManager.getInstance()
            .report(ThirdReq.Type.PAY_SUCCESS().value())
        UserInfoManager.getInstance().loadUserInfo(viewModelScope)
        MainPanel.getInstance().updateFlow.emit(true)
        loadVipPrices()
    }

    fun loadVipPrices() {
        viewModelScope.launch(NetCoroutineException()) {
            val list = Api.api(IAccountApi::class.java)
                .getVipPrices()
                .content
            // Null content keeps the previous list, which starts empty.
            list?.also {
                vipPrices.value = list
            }
        }
    }

    fun loadVipRights() {
        viewModelScope.launch(NetCoroutineException()) {
            val response = Api.api(IAccountApi::class.java)
                .getVipRights()
            // Rights are stored only when isSuccess(true) passes and content is present; otherwise
            // the old value stays.
            if (response.isSuccess(true)) {
                response.content?.also {
                    vipRights.value = it
                }
            }
        }
    }
}
