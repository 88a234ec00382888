/*
 * Holds the state for a star sign screen: it loads the sign's works and the user's birth data,
 * saves a new birth date, and posts a work built from the loaded sign. Results reach observers
 * through SingleLiveData fields. requestSendWorks reads starSignBean and bottleWork, so
 * requestStarSignWorks should run and bottleWork should be set before it. A preferences flag under
 * adFlagKey, the remote config switch and VIP status decide together whether an ad may show.
 */
package com.galvafen.miao.home.star

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.R
import com.galvafen.base.SingleLiveData
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.UserSPStaticUtils
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.star.BirthBean
import com.galvafen.maozhua.api.bean.star.StarSignBean
import com.galvafen.maozhua.api.business.BirthReq
import com.galvafen.maozhua.api.business.SendWorkType
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.location.LocationWrapper
import kotlinx.coroutines.launch

class StarSignViewModel : ObservableViewModel() {
    private val dailyCheckKey = "dsalij%&&^%*&97"
    internal val adFlagKey = "shk*^&hsu5"

    val showStarBtn = ObservableBoolean(GlobalConfig.config?.isShowStarBtn.booleanOrFalse())
    val birthResponse = SingleLiveData<BaseResponse<*>>(null)
    val sendWorksResult = SingleLiveData<BaseResponse<*>>(null)
    var starSignBean: StarSignBean? = null
    val birthData = SingleLiveData<BirthBean>(null)
    val starSignData = SingleLiveData<StarSignBean?>(null)
    var bottleWork: BottleWorkBean? = null

    /**
     * Clears the ad flag when the daily key was not saved today, so a flag set on an earlier day
     * does not carry over.
     */
    init {
        if (UserSPStaticUtils.isLastSaveTodayByKey(dailyCheckKey)) {
        } else {
            UserSPStaticUtils.put(adFlagKey, false)
        }

    }

    fun shouldShowAd(): Boolean {

        // 开关未开启、今日已标记或身份是vip时不展示广告

        if (!GlobalConfig.config!!.enableStarSignAD) {
            return false
        }

        // Repeats the daily reset so the check stays current if the day changes after
        // construction.
        if (UserSPStaticUtils.isLastSaveTodayByKey(dailyCheckKey).not()) {
            UserSPStaticUtils.put(adFlagKey, false)
        }
        // A true flag for today suppresses the ad. adFlagKey is internal, so code elsewhere in the
        // module can set it.
        if (UserSPStaticUtils.getBoolean(adFlagKey, false)) {
            return false
        }

        if (UserInfoManager.instance.currentUserInfo?.isCurrentVip.booleanOrFalse()) {
            return false
        }

        return true
    }

    var starSignHeaderParams: UserHeaderParams? = null
    var workHeaderParams: UserHeaderParams? = null

    suspend fun requestSetStarSignBirth(req: BirthReq) {
        val response =
            Api.api(IWorkApi::class.java, req).setStarSignBirth(req)
        birthResponse.value = response
    }

    suspend fun requestStarSignWorks() {
        val response =
            Api.api(IWorkApi::class.java).loadStarSignWorks()
        starSignBean = response.content
        notifyPropertyChanged(85)
        starSignData.value = response.content
        // Falls back to a fixed relative image path when the response has no header. The avatar
        // size comes from the dp_76 dimension.
        val url = response.content?.starSignHeader
            ?: "workshop/maozhua_system_user/xingzuo_header.png"
        starSignHeaderParams = UserHeaderParams(
            avatarUrl = url,
            size = RWrapper.getDimension(R.dimen.dp_76).toInt()
        )
        notifyPropertyChanged(83)
    }

    fun requestLoadStarSignBirth() {
        viewModelScope.launch {
            val response = Api.api(IWorkApi::class.java).loadStarSignBirth()
            // A null content leaves birthData unchanged, so observers get no update.
            response.content?.let {
                birthData.value = it
            }
        }
    }

    fun requestSendWorks() {
        viewModelScope.launch {
            // The current time is read twice, so clientId and createTime can differ by a
            // millisecond.
            val req = SendWorkType(
                systemWorkId = bottleWork?.id,
                clientId = System.currentTimeMillis().toString(),
                createTime = System.currentTimeMillis(),
                latitude = LocationWrapper.getInstance().locationLiveData.value?.latitude,
                longitude = LocationWrapper.getInstance().locationLiveData.value?.longitude,
                title = "我的今天 - ${starSignBean?.data?.commentary ?: ""}\n今天的我 - 与${starSignBean?.speedSign ?: ""}的你一拍即合\n今日${starSignBean?.starSign ?: ""}运势高达${starSignBean?.data?.compositeScore()}分\n快来找我聊天一起好运～！"
            )
            val response = Api.api(IWorkApi::class.java, req).sendWorks(req)
            sendWorksResult.value = response
        }
    }
}
