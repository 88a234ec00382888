package com.galvafen.maozhua.api.bean

/**
 * App config of GET /platform/api/comm/get_app_config. Levels gate features, "Fred"/"Frequency"
 * strings are comma separated counts (e.g. "3,5,8"), money is in cents.
 */
data class ConfigBean(
    var enableQuickLogin: Boolean = false,
    val enableSplashAd: Boolean = false,
    val enableTalkAD: Boolean = false,
    val enableStarSignAD: Boolean = false,
    val enableSportAD: Boolean = false,
    val enableCommentBannerAd: Boolean = false,
    val enableVideoPublish: Boolean = true,
    val enableUploadLog: Boolean = false,
    val workFilterSwitchV2: Boolean = false,
    val isShowStarBtn: Boolean = false,
    val maxLevel: Int = 10,
    val levelSendComment: Int = 1,
    val levelCommentEmotion: Int = 5,
    val levelChatSendPhoto: Int = 1,
    val levelGroupChatSendMedia: Int = 1,
    val levelWorkVideo: Int = 1,
    val levelWorkAlbum: Int = 5,
    val levelWorkEmotion: Int = 5,
    val levelModifyHeader: Int = 0,
    val homepageBgLevelLimit: Int = 0,
    val commentWordCount: Int = 50,
    val chatWordCount: Int = 500,
    val publishWordCount: Int = 150,
    val workLineBreakCount: Int = 8,
    val groupsMemberMaxLimit: Int = 50,
    /** 建群所需等级、每人可建群数 */
    val groupsCreateLevelLimit: Int = 1,
    val groupsMaxLimit: Int = 5,
    val talkNoReplyMaxCount: Int = 3,
    val vipTalkNoReplyMaxCount: Int = 10,
    val visitorMaxWorkCount: Int = 3,
    val publishValidCount: Int = 0,
    val publishAlertFred: String = "",
    val publishCardViewCountFred: String = "",
    val feedAdsFrequency: String = "",
    val rewardAdsFrequency: String = "",
    val singleChatAdFreq: Int = 0,
    val groupChatBannerAdFred: Int = 0,
    val commentChatBannerAdFred: Int = 0,
    val videoMaxMb: Int = 50,
    val videoMaxSecond: Int = 60,
    val wxRedpacket: Long = 0,
    val levelRedpacket: Long = 0,
    val level5Redpacket: Long = 0,
    val awardFirstWork: String = "",
    val vipAlertDesc: String = "",
    val withdrawUrl: String = "",
    val levelDescUrl: String = "",
    val partnerUrl: String = "",
    /** 隐私协议更新后需要用户重新同意 */
    val userAgreeStatus: UserAgreeStatus? = null
) {
    data class UserAgreeStatus(val newPolicy: Boolean = false)

    /** 游客可看作品数，从 0 计 */
    fun visitorMaxWorkCountStartZero() = visitorMaxWorkCount - 1

    fun feedAdsFrequencyArray() = feedAdsFrequency.split(",").mapNotNull { it.trim().toIntOrNull() }

    fun rewardAdsFrequencyArray() = rewardAdsFrequency.split(",").mapNotNull { it.trim().toIntOrNull() }
}
