/*
 * Drives a daily step-challenge card. It fetches the user's sport data from the server, reads
 * today's steps from the device, asks the server how many fish those steps are worth, and submits
 * them. The three LiveData sources sportData, localStepNums and evalFishNums feed one
 * MediatorLiveData, which rebuilds the whole card whenever any of them changes.
 * requestUserSportData throttles itself through lastRequestTime and starts a per-second countdown
 * that forces a refresh when it reaches zero. submitStep needs localStepNums filled first by
 * updateCurrentStep and sportData already loaded, otherwise it returns false.
 */
package com.galvafen.miao.user.mine.sport

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvafen.base.wrapper.DeviceUtils
import com.galvafen.base.wrapper.SP
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserStepRep
import com.galvafen.maozhua.api.bean.UserSportData
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.ads.AdManager
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserSportViewModel : ViewModel() {

    /**
     * Null until the first successful request; submitStep edits this object in place and sets it
     * again so observers fire.
     */
    val sportData = MutableLiveData<UserSportData?>(null)

    /**
     * Time of the last successful fetch; zero means the next non-forced request always goes
     * through.
     */
    private var lastRequestTime = 0L

    /** 升级倒计时协程Job */
    private var countDownJob: Job? = null
    /** 加载本地步数协程Job */
    private var stepUpdateJob: Job? = null

    /** 升级倒数计时（0代表没到升级时间） */
    val countDownMillis = MutableLiveData(0L)

    /**
     * Null until steps are read; a failed or unsupported read is stored as 0, not null.
     */
    val localStepNums = MutableLiveData<Long?>(null)

    val evalFishNums = MutableLiveData(0L)

    /**
     * Every source change recomputes the complete card from the current values of all three
     * sources, so the order in which they arrive does not matter.
     */
    val sportCardLiveData = MediatorLiveData<SportCardData>().apply {
        addSource(sportData) {
            value = buildSportCardData()
        }
        addSource(localStepNums) {
            value = buildSportCardData()
        }
        addSource(evalFishNums) {
            value = buildSportCardData()
        }
    }

    /**
     * 获取用户今日步数信息
     * @param force 是否强制刷新
     */
    fun requestUserSportData(force: Boolean) {
        // Non-forced calls are skipped within 10 * 60 * 1000 = 600000 ms, ten minutes, of the last
        // successful fetch; failed fetches never update the timestamp, so they do not throttle
        // later calls.
        if (!force && System.currentTimeMillis() - lastRequestTime < 10 * 60 * 1000) return
        viewModelScope.launch(NetCoroutineException(showToast = false)) {
            val response = Api.api(IWorkApi::class.java).userSportData()
            if (!response.isSuccess()) return@launch
            // 更新网络请求成功时间
            lastRequestTime = System.currentTimeMillis()

            val sportData = response.content
            this@UserSportViewModel.sportData.value = sportData

            // 启动倒计时任务
            val remaining = sportData?.todayAcivity?.push_step_valid_time ?: run {
                countDownJob?.cancel()
                return@launch
            }
            countDownMillis.value = remaining
            // Cancelling before relaunching keeps at most one countdown running across repeated
            // fetches.
            countDownJob?.cancel()
            if (remaining <= 0) return@launch
            countDownJob = viewModelScope.launch {
                var countdown = remaining
                // The first tick comes after one second. Example: remaining 2500 shows 1500, then
                // 500, then -500 clamped to 0, after which a forced fetch restarts the cycle with
                // fresh data.
                delay(1000)
                while (true) {
                    countdown -= 1000
                    countDownMillis.value = countdown.coerceAtLeast(0)
                    if (countdown <= 0) {
                        // 重新通知界面，标题变更
                        requestUserSportData(true)
                        break
                    }else {
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * 提交步数信息
     */
    suspend fun submitStep(): Boolean {
        // 提交前判断当前步数是否有误
        val localSteps = localStepNums.value ?: return false
        if (localSteps <= 0L) return false

        // 等待广告结果，关闭后且获得广告后才进行提交
        if (shouldShowAd()) {
            val result = AdManager.instance.awaitRewardVideo()
            // Only an explicit false result stops the submission.
            if (result == false) {
                ToastWrapper.showToast("\u63d0\u4ea4\u5931\u8d25")
                return false
            }
        }

        // 提交步数，并更新数据
        val response = Api.api(IWorkApi::class.java).submitUserStepNum(UserStepRep(localSteps))
        if (!response.isSuccess(true)) return false

        // 更新提交后的界面数据
        val resp = response.content ?: return false
        val data = sportData.value ?: return false
        data.todayAcivity?.current_user_step = resp.today_step_nums
        data.todayAcivity?.total_fish_all_users_today = resp.total_fish_nums_users
        // Clearing the timestamp lets the next non-forced request refetch immediately instead of
        // waiting out the ten-minute window.
        lastRequestTime = 0L
        sportData.value = data
        return true
    }

    /**
     * 刷新当前步数
     */
    fun updateCurrentStep() {
        // 判断手机设备是否支持加载步数操作
        if (!StepNumHelper.isSupport) {
            ToastWrapper.showToastRes(R.string.toast_device_not_support)
            return
        }

        // 判断是否加载步数协程正在执行（避免重复加载）
        if (stepUpdateJob?.isActive == true) return
        stepUpdateJob = viewModelScope.launch(NetCoroutineException()) {
            // 请求数据
            val steps: Long = when {
                DeviceUtils.isHuawei.value ->
                    HuaweiStepLoader.loadSteps()
                DeviceUtils.isXiaomi.value -> {
                    // The calendar is moved back to local midnight so the query covers only
                    // records beginning today.
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    val beginTime = calendar.timeInMillis

                    var totalSteps = -1L
                    try {
                        val selection = "_begin_time>=" + beginTime
                        // loadSteps 返回的列表可能为空
                        val steps = XiaomiStepLoader.getAllSteps(selection)
                        var sum = 0L
                        // 计算今日步数之和
                        for (stepData in steps) {
                            sum += stepData.mSteps
                        }
                        totalSteps = sum
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Stays -1 if the query throws, which the clamp below turns into 0.
                    totalSteps
                }
                else -> -1L
            }
            // 数据处理
            val localSteps = steps.coerceAtLeast(0L)
            localStepNums.value = localSteps
            // Zero steps are shown locally but never sent for fish evaluation, and evalFishNums
            // keeps its previous value.
            val validSteps = localStepNums.value?.takeIf { it > 0 } ?: return@launch
            val response = Api.api(IWorkApi::class.java).evalSportFishNum(UserStepRep(validSteps))
            val result = response.content ?: return@launch
            evalFishNums.value = result.fish_nums
        }
    }

    companion object {
        /**
         * Ads are shown only when remote config enables them and the user is not a VIP; a missing
         * current user counts as non-VIP.
         */
        internal fun shouldShowAd(): Boolean {
            val enableAd = GlobalConfig.config.enableSportAD
            val isVip = UserInfoManager.getInstance().currentUserInfo?.isUserVip() ?: false
            return enableAd && !isVip
        }

        private fun UserSportViewModel.buildSportCardData(): SportCardData {
            val data = sportData.value
            // Without server data the card falls back to a default SportCardData, whatever the
            // local step count.
            if (data == null) return SportCardData()

            val alreadyShowSplash = SP.sp.getBoolean("sport_splash_showed", false)
            // The reward result keeps showing until the stored confirmed title matches the last
            // record's title, compared case-sensitively.
            val showReward = !SP.sp.getString("drawn_page_confirmed", "")
                .equals(data.lasRecord?.activity_title, false)

            // Branches are checked in order, so a submitted user never reaches DRAWN. Example:
            // splash seen, not submitted, not waiting, with history and an unconfirmed title gives
            // DRAWN; once the title is confirmed, the same data gives SUBMIT.
            val state = when {
                !alreadyShowSplash -> SportCardState.SPLASH // 启动页
                !data.sumbited && data.waitingDraw -> SportCardState.NOT_START // 未开启
                data.sumbited && data.waitingDraw -> SportCardState.DRAWING // 等待抽奖
                data.sumbited && !data.waitingDraw -> SportCardState.UPDATE // 正常更新
                !data.sumbited && data.hasHistory && !data.waitingDraw && showReward -> SportCardState.DRAWN // 抽奖结果
                !data.sumbited && !data.waitingDraw -> SportCardState.SUBMIT // 正常提交
                else -> SportCardState.SPLASH
            }

            val rewardData = data.lasRecord?.let {
                SportActiveRewardData(
                    rewardFishNum = it.fish_nums,
                    memberAmount = it.user_nums,
                    stepNum = it.user_current_step,
                    ranking = it.user_ranking_site,
                    activeId = it.activity_title ?: ""
                )
            }

            // The DRAWN card shows the finished activity's total fish from lasRecord; every other
            // state shows today's total across all users.
            val fishNum =
                if (state == SportCardState.DRAWN) data.lasRecord?.fish_total_nums ?: 0L
                else data.todayAcivity?.total_fish_all_users_today ?: 0L

            return SportCardData(
                state,
                fishNum,
                data.todayAcivity?.current_user_step ?: 0L,
                localStepNums.value,
                evalFishNums.value ?: 0L,
                lastReward = rewardData,
                top3Users = data.ranker_user,
                userFishNum = data.userFishNums
            )
        }
    }
}
