/*
 * Backs the level card screen: it exposes loading and message LiveData, plus level title, icon and
 * badge bindings seeded from the shared level info in UserInfoManager. Activation codes and daily
 * sign-in go through IWorkApi. Where a rewarded video from AdManager is required, it must finish
 * with true before the request is sent. Each success calls loadUserLevelInfo to reload the shared
 * info.
 */
package com.galvafen.miao.user.mine.level

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.AccCodeReq
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.base.intOrZero
import kotlinx.coroutines.launch

class LevelCardViewModel : ViewModel() {
    val loading = MutableLiveData(false)
    val message = MutableLiveData<String>("")
    /**
     * These three fields are computed once, at construction, from whatever level info is loaded
     * then. A null value falls back to the fixed label, and nothing in this class updates them
     * later.
     */
    val levelTitle = ObservableField(currentLevelInfo().value?.run { formatLevelLabel(userLevel, levelNickName) } ?: "Lv.0小猫崽")
    val levelIcon = ObservableInt(getLevelTitleColor(currentLevelInfo().value?.userLevel.intOrZero))
    val levelBadge = ObservableField(createLevelGradient(currentLevelInfo().value?.userLevel.intOrZero, R.dimen.dp_10))
    /**
     * Returns true only when redemption succeeds. With isSpeed, the code must pass checkSpeedCode
     * and the rewarded video must return true first. Only the redemption call sits inside the try,
     * so errors from the speed check or the ad reach the caller.
     */
    suspend fun useActiveCode(inputCode: String, isSpeed: Boolean = false): Boolean {
        if (isSpeed) {
            val speedRes = Api.api(IWorkApi::class.java).checkSpeedCode(inputCode)
            if (!speedRes.isSuccess(true)) {
                return false
            }
            if (AdManager.instance.awaitRewardVideo() != true) {
                ToastWrapper.showToast("超速码使用失败")
                return false
            }
        }
        try {
            val accCodeRes =
                Api.api(IWorkApi::class.java).useActiveCode(AccCodeReq(inputCode))
            if (accCodeRes.isSuccess(true)) {
                ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.invite_code_success))
                UserInfoManager.getInstance().loadUserLevelInfo()
                return true
            }
            // A rejected code posts the server message for the UI; an exception leaves message
            // unchanged.
            message.value = accCodeRes.message
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun userSign(isNeedAd: Boolean = false) {
        // Runs in viewModelScope, so the ad wait and request are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            if (isNeedAd) {
                if (AdManager.instance.awaitRewardVideo() != true) {
                    ToastWrapper.showToast("签到失败，请重新签到")
                    return@launch
                }
            }
            val dailySign = Api.api(IWorkApi::class.java).dailySign()
            if (dailySign.isSuccess(true)) {
                ToastWrapper.showToast("签到成功")
                UserInfoManager.getInstance().loadUserLevelInfo()
            }
        }
    }

    private suspend fun dailySignIn() {
        val dailySign = Api.api(IWorkApi::class.java).dailySign()
        if (dailySign.isSuccess(true)) {
            ToastWrapper.showToast("签到成功")
            UserInfoManager.getInstance().loadUserLevelInfo()
        }
    }

    companion object {
        fun currentLevelInfo(): MutableLiveData<UserLevelInfo> {
            return UserInfoManager.getInstance().userLevelInfo
        }
    }
}

/**
 * Concatenates with no separator, e.g. level 3 and nickname "A" give "Lv.3A".
 */
fun formatLevelLabel(level: Int, nickname: String): String {
    return "Lv.$level" + nickname
}
