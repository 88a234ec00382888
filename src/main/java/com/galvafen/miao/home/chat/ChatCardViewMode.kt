/*
 * Backs one chat card with a view model built around a single message. From that message it
 * derives the sender's avatar and work-content parameters, and it decides whether sending, image
 * sending and recording are allowed. It also loads the card background from the chat config and
 * formats a city-plus-distance label. Most derived values read the message through
 * getMessageLiveData, so they depend only on that message plus the user, config and location
 * singletons. arrestUser is a suspend call that reports failure by throwing, so callers must run
 * it in a coroutine and catch.
 */
package com.galvafen.miao.home.chat

import android.location.Location
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.ArrestBean
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.bean.NewMessageBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.ComplainReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.BaseChatViewModel
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.WorkContentParams
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.toAitItems
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.miao.wss.WebsocketManager
import kotlinx.coroutines.launch

class ChatCardViewMode(val message: NewMessageBean) : BaseChatViewModel() {

    val bgImageLiveData = MutableLiveData<String>()
    /**
     * Read once at construction, so later config changes do not affect normalUserFlag.
     */
    var enableTalkAd = GlobalConfig.config.enableTalkAD
    /**
     * Set to 1 only when talk ads are enabled, the sender is not the current user and the sender
     * counts as a normal user; a null fromUserId is checked as 0.
     */
    val normalUserFlag: ObservableInt =
        ObservableInt(if (enableTalkAd && !UserInfoManager.isSelf(message.fromUserId ?: 0L) && getFromUserInfo()?.isNormalUser.booleanOrTrue) 1 else 0)
    val notBBAi: ObservableBoolean =
        ObservableBoolean(getFromUserInfo()?.isNotBBAi.booleanOrTrue)

    /**
     * Holds the label built by updateDisplayCity and stays empty until that runs.
     */
    var displayCity: String? = ""

    /** Whether the other user should be offered the VIP subscription card. */
    val targetShouldShowVipSubscribe = MutableLiveData(false)
    val tipVisible = MutableLiveData(false)

    /**
     * Sending stops, with the state's hint when show, while the chat is in its special input mode
     * (no sends left before the other side replies) or the user may not comment.
     */
    fun canSend(show: Boolean): Boolean {
        // This check comes first, so a flag of 1 blocks sending even when comments are enabled.
        if (normalUserFlag.get() == 1) {
            if (show) showToast(chatState?.tips())
            return false
        }
        // Without a toast, only an explicit false blocks sending; a missing user or flag allows
        // it.
        return if (show) checkCommentEnabled() else UserInfoManager.instance.currentUserInfo?.enableComment != false
    }

    fun canSendImage(show: Boolean): Boolean = canSend(show)

    fun canRecord(): Boolean = getFromUserInfo()?.isNotBBAi.booleanOrTrue


    init {
        viewModelScope.launch {
            WebsocketManager.getInstance().newChatMessage.collect {
                if (it.chatKey == message.cardKey) {
                    // todo 订阅 新消息到达
                }
            }
        }
    }

    /**
     * 抓捕用户
     */
    suspend fun arrestUser(item: DictBean): ArrestBean? {
        // A key that is not numeric makes toInt throw before any request is sent.
        val req = ComplainReq(userId, item.key?.toInt(), workId)
        val response = Api.api(IWorkApi::class.java, req).arrestUser(req)
        // Results 1 and 4 count as success. Results 2 and 3 and any other value throw, so the
        // scroll and return below only happen on success.
        when (response.content?.result) {
            1, 4 -> {}
            2 -> throw Exception("其他人正在抓捕")
            3 -> throw Exception("已被其他人抓捕")
            else -> throw Exception(response.message)
        }
        // Suspends until the main panel's flow accepts the user id.
        MainPanel.getInstance().scrollFlow.emit(userId)
        return response.content?.arrestData
    }


    fun getFromUserInfo(): UserInfo? {
        return getMessageLiveData().value?.fromUser
    }

    fun getUserHeaderParams(): UserHeaderParams? {
        // The return inside apply exits the whole function, so null is reached only when there is
        // no sender.
        getMessageLiveData().value?.fromUser?.apply {
            return UserHeaderParams(
                userInfo = this,
                size = RWrapper.getDimensionPixelSize(R.dimen.card_avatar),
            )
        }
        return null
    }


    fun getWorkContentParams(): WorkContentParams? {
        getMessageLiveData().value?.works?.apply {
            // Mood chats prefix the content and pass bgImgUrl as the mood object; other works pass
            // workTag instead.
            return if (isMoodChat()) {
                WorkContentParams(
                    title = titleName,
                    content = "今天的猫爪er的心情-${title.orEmpty()}",
                    leftHint = infoTimeVisitorTalk,
                    hasImgBg = hasBgImage,
                    moodObjId = bgImgUrl,
                    aitList = toAitItems()
                )
            } else {
                WorkContentParams(
                    title = titleName,
                    content = title.orEmpty(),
                    leftHint = infoTimeVisitorTalk,
                    hasImgBg = hasBgImage,
                    workTag = workTag,
                    aitList = toAitItems()
                )
            }
        }
        return null
    }

    /**
     * Builds a new LiveData around the constructor's message on every call, so reads always see
     * that message.
     */
    fun getMessageLiveData(): MutableLiveData<NewMessageBean> {
        return MutableLiveData(message)
    }

    fun requestConfig() {
        viewModelScope.launch {
            val response = Api.api(IWorkApi::class.java).getChatConfig()
            // On failure the previous background is kept; a success with no image sets an empty
            // string.
            if (response.isActionSuccess) {
                val result = response.content
                bgImageLiveData.value = result?.bgImage.orEmpty()
            }
        }
    }

    fun updateDisplayCity() {
        val fromCoordinate = this.fromCoordinate ?: getMessageLiveData().value?.fromCoordinate
        val toCoordinate = this.toCoordinate ?: getMessageLiveData().value?.toCoordinate
        fromCoordinate?.apply {
            // Missing city or province is filled from the current user, so showCity has something
            // to show.
            city = city ?: UserInfoManager.instance.currentUserInfo?.city.orEmpty()
            province = province ?: UserInfoManager.instance.currentUserInfo?.province.orEmpty()
        }
        var displayCity = fromCoordinate?.showCity
        // distanceBetween writes the distance into index 0.
        val results = FloatArray(3)
        Location.distanceBetween(
            fromCoordinate?.latitude ?: 0.0,
            fromCoordinate?.longitude ?: 0.0,
            toCoordinate?.latitude ?: GlobalConfig.currentLocation?.latitude ?: 0.0,
            toCoordinate?.longitude ?: GlobalConfig.currentLocation?.longitude ?: 0.0,
            results
        )
        val distance = LocationWrapper.formatDistance(results)
        // isEmpty is also true for null, so the separator is added only after a real city name.
        if (!TextUtils.isEmpty(displayCity)) {
            displayCity += "·"
        }
        // The distance is added only when both sender coordinates are non-zero, even though it is
        // always computed.
        if ((fromCoordinate?.longitude ?: 0.0) != 0.0 && (fromCoordinate?.latitude ?: 0.0) != 0.0) {
            displayCity += distance
        }
        // If showCity was null, the += steps produce "null" followed by the distance (for example
        // "null" + "2km" gives "null2km"), and this removal leaves "2km".
        this.displayCity = displayCity?.replace("null", "")
        notifyPropertyChanged(59)
    }
}
