/*
 * Holds the state of a one-to-one chat page about a single bottle work. loadLaunchData fetches the
 * partner's profile and then the bottle, and from them fills the background, the info line, the
 * input hint and whether input is allowed; the page observes these LiveData and Observable fields.
 * For an open chat it starts a StartTimer, which rewrites the hint every second and turns input
 * off at the end time. onCleared cancels that timer.
 */
package com.galvafen.miao.chat

import android.location.Location
import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.SingleLiveData
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.base.BaseChatViewModel
import com.galvafen.miao.location.LocationWrapper

class ChatSingleViewModel : BaseChatViewModel() {
    val bottleData = MutableLiveData<BottleWorkBean>()
    val loadSuccess = SingleLiveData(false)
    val userInfoData = MutableLiveData<UserInfo>()
    val emptyEvent = SingleLiveData(false)
    val hasBgImage = ObservableBoolean(false)
    val bgImgUrl = ObservableField("")
    val hintText = ObservableField("")
    val infoText = ObservableField("")
    val inputEnabled = MutableLiveData(true)

    // The single chat page's header (activity_single_chat binds them).
    @JvmField val userName = ObservableField<String>()
    @JvmField val avatar = ObservableField<String>()
    @JvmField val systemTime = ObservableField<String>()
    @JvmField val block = ObservableBoolean()

    /**
     * Only one countdown runs at a time, because loadLaunchData cancels the old timer before it
     * replaces it.
     */
    var timer: StartTimer? = null

    /**
     * Cancels the countdown so it stops writing to the fields of a cleared model.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    suspend fun loadLaunchData() {
        // The two requests run one after the other. An exception from either leaves this method
        // before loadSuccess is set, so the caller has to handle the failure.
        userInfoData.value = Api.api(IAccountApi::class.java).getUserInfo(userId).content

        bottleData.value = Api.api(IWorkApi::class.java).getBottleDetail(workId).content
        hasBgImage.set(bottleData.value?.hasBgImage ?: false)
        bgImgUrl.set(bottleData.value?.bgImgUrl)
        // Mood chats never show a background, even when the bottle has one.
        if (bottleData.value?.isMoodChat() == true) {
            hasBgImage.set(false)
            bgImgUrl.set("")
        }

        val infoIp = bottleData.value?.infoIp
        val longitude = bottleData.value?.longitude
        val latitude = bottleData.value?.latitude
        // An empty infoIp gives an empty line, and non-VIP users see infoIp alone. VIP users get
        // infoIp, a space and the distance text, e.g. "X " with a trailing space when no distance
        // is known.
        infoText.set(
            if (infoIp.isNullOrEmpty()) {
                ""
            } else if (UserInfoManager.getInstance().currentUserInfo?.isCurrentVip() == true) {
                // The distance is computed only when the bottle's and the device's coordinates are
                // both present and non-zero; a zero coordinate counts as unknown.
                val distText = if (longitude != null && latitude != null && longitude != 0.0 && latitude != 0.0 &&
                    LocationWrapper.getInstance().locationLiveData.value != null &&
                    LocationWrapper.getInstance().locationLiveData.value?.latitude != 0.0 &&
                    LocationWrapper.getInstance().locationLiveData.value?.longitude != 0.0
                ) {
                    val results = FloatArray(3)
                    // distanceBetween writes the distance in metres to results[0] and bearings to
                    // the later slots, and formatDistance receives the whole array.
                    Location.distanceBetween(
                        LocationWrapper.getInstance().locationLiveData.value?.latitude ?: 0.0,
                        LocationWrapper.getInstance().locationLiveData.value?.longitude ?: 0.0,
                        latitude,
                        longitude,
                        results
                    )
                    LocationWrapper.formatDistance(results)
                } else {
                    ""
                }
                "$infoIp $distText"
            } else {
                infoIp
            }
        )

        // The checks run in order: a deleted bottle first, then comments disabled for the current
        // user. Each shows its own hint and disables input without starting a timer.
        if (bottleData.value?.deleted == true) {
            hintText.set(RWrapper.getString(R.string.chat_hint_finish))
            inputEnabled.value = false
        } else if (UserInfoManager.getInstance().currentUserInfo?.enableComment == false) {
            hintText.set(RWrapper.getString(R.string.chat_hint_lock))
            inputEnabled.value = false
        } else {
            // without an end time the chat closes three days after it started
            val endTime = bottleData.value?.endTime
                ?: (bottleData.value?.startTime ?: bottleData.value?.createTime ?: 0L) + 259200000L
            val currentTime = System.currentTimeMillis()
            timer?.cancel()
            // If endTime is already past, the duration is zero or negative, and CountDownTimer
            // calls onFinish at once, which closes input.
            timer = StartTimer(this, endTime - currentTime)
            timer?.start()
        }

        // emptyEvent signals a missing bottle id. loadSuccess needs both responses to carry
        // non-null content.
        emptyEvent.value = bottleData.value?.id == null
        loadSuccess.value = (userInfoData.value != null) && (bottleData.value != null)
    }

    class StartTimer(val model: ChatSingleViewModel, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Shows the remaining time at up to four units of precision, followed by a fixed
            // suffix.
            model.hintText.set("${TimeUtils.getFitTimeSpan(millisUntilFinished, 0L, 4)}后关闭")
        }

        /**
         * Ends in the same state as a deleted bottle, with input off and the finish hint shown.
         */
        override fun onFinish() {
            model.inputEnabled.value = false
            model.hintText.set(RWrapper.getString(R.string.chat_hint_finish))
        }
    }
}
