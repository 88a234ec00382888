/*
 * Holds one user's profile as parsed by Gson and passed between Android components as a
 * Parcelable. Read-only properties turn its integer codes into flags and display strings.
 * Membership checks go through two private helpers: getExpireTimeByMember takes the latest expiry
 * and formats it only while it is still in the future, and notExpire looks only at the first
 * entry. A memberType code, when present, settles the SVIP and VIP checks before the member list
 * is read.
 */
package com.galvafen.maozhua.api.bean

import android.os.Parcelable

import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import com.galvafen.base.ellipsize
import com.galvafen.base.ellipsizeTo
import com.galvafen.base.formatYuan
import com.galvafen.maozhua.api.UserInfoManager

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    val age: Int? = null,
    var birth: String? = null,
    var city: String? = null,
    val commentLock: Int? = null,
    var description: String? = null,
    var gender: Int? = null,
    var identity: Int? = null,
    @get:JvmName("isConvoyValue")
    val isConvoy: Boolean? = null,
    val isNew: Int? = null,
    val member: List<MemberBean>? = null,
    var memberType: Int? = null,
    @SerializedName("nickName")
    var nickname: String? = null,
    val overDueMember: Boolean? = null,
    var phone: String? = null,
    var photo: String? = null,
    var homepageBackground: String? = null,
    var province: String? = null,
    val showConvoy: Boolean? = null,
    var userType: Int = 1,
    val openid: String? = null,
    val enabled: Int? = null,
    val userId: Long? = null,
    val signId: Int? = null,
    val worksLock: Int? = null,

    var modifyGender: Boolean? = null,
    var modifyPassword: Boolean? = null,
    var modifyBirth: Boolean? = null,
    var modifyIdentity: Boolean? = null,

    val chitChatCDKey: String? = null,
    val nextCDKeyTime: Long? = null,
    val cdKeyExpire: Long? = null,

    var medals: List<MedalBean>? = null,
    val backgroundImage: String? = null,
    val backgroundImageShare: Int? = null,
    val backgroundImageDownload: Int? = null,

    var talkMode: Int = 1,
    @SerializedName("talkModeOpenDesc")
    var talkOpenDesc: String = "",
    @SerializedName("talkModeCloseDesc")
    var talkCloseDesc: String = "",

    var remarkName: String? = "",
    var starTarget: Int? = null,
    var groupId: String? = null,
    val userID: String? = null,
    @SerializedName("balance")
    var balance: Long? = null,
    @SerializedName("workSetting")
    var workSetting: WorkSetting? = null,

    @SerializedName("vipRefundRight")
    var hasRefundRights: Int? = 0,
    @SerializedName("vipRefundOrder")
    var vipRefundOrder: List<VipOrder>? = null,
    @SerializedName("labels")
    var labels: List<Label>? = null,

    @SerializedName("lvl5_rewarded")
    var lvl5Rewarded: Boolean? = true,

    @SerializedName("work_show_conf")
    var workVisibilityBean: WorkVisibilityBean? = null,

    @SerializedName("black_house_out_time")
    val blackHouseOutTime: Long? = null,
) : Parcelable {

    // Declared in the body, so it is outside the data class's equals, hashCode and copy, and
    // @IgnoredOnParcel leaves it out of the parcel, so it is null again after unparceling.
    @IgnoredOnParcel
    var groupName: CharSequence? = null

    val balanceStr: String
        get() {
            // A null, zero or negative balance yields "0.00"; only a positive balance goes through
            // formatYuan.
            if (balance != null && balance!! > 0) return balance.formatYuan()
            else return "0.00"
        }

    val enableComment: Boolean
        get() = commentLock == 1

    val enablePublish: Boolean
        get() = worksLock == 1

    val genderContent: String
        get() = if (gender == 1) "男" else "女"

    // The && binds tighter than ||, so either a non-empty key or a nextCDKeyTime strictly between
    // 0 and Long.MAX_VALUE is enough; a null time counts as 0.
    val hasActiveCode: Boolean
        get() = (chitChatCDKey != null && chitChatCDKey.isNotEmpty()) ||
                (nextCDKeyTime ?: 0L) > 0 && (nextCDKeyTime ?: 0L) < Long.MAX_VALUE

    val id: String
        get() {
            // A non-empty groupId wins; otherwise the userId is stringified, which gives "null"
            // when userId is null.
            return if (groupId.isNullOrEmpty()) userId.toString() else groupId ?: ""
        }

    val identityName: String
        get() = if (identity == 1) "未成年" else "成年"

    val ipText: String
        get() = location.let {
            // This return leaves the whole getter, so an empty location yields "" rather than
            // "IP:".
            if (it.isNullOrEmpty()) return ""
            "IP:${it.ellipsize()}"
        }

    val location: String?
        get() {
            // Falls back to province only when city is null or empty; the result is null when both
            // are missing.
            return city.let {
                if (it.isNullOrEmpty()) {
                    province
                } else city
            }
        }

    val memberExpire: String
        get() = getExpireTimeByMember(member)

    // A non-empty remark name takes priority over the nickname; if both are missing, " " is used,
    // and the result is cut to 10 by ellipsizeTo.
    val name: String
        get() = (remarkName.let { if (it.isNullOrEmpty()) nickname else remarkName } ?: " ").ellipsizeTo(10)

    // groupName is set only on this instance, so a parceled copy shows name instead.
    val nameOnConversation: CharSequence
        get() = groupName ?: name

    val nameWithLocation: String
        get() {
            // The name is truncated, but location is appended in full after " · ", or nothing when
            // it is empty.
            return name.ellipsizeTo(10) +
                location.let {
                    if (it.isNullOrEmpty()) "" else " · " + location
                }
        }

    // Any mode other than open, including 0, switches to open.
    val switchTalkMode: Int
        get() = if (isTalkOpenMode) TALK_MODE_CLOSE else TALK_MODE_OPEN

    val userBgImg: String?
        get() {
            return if (!backgroundImage.isNullOrEmpty()) {
                // Elvis binds tighter than ==, so a null share flag counts as 0 and hides the
                // image.
                if (backgroundImageShare ?: 0 == 1) backgroundImage else null
            } else null
        }

    val isBBAi: Boolean
        get() = userType == 3

    val isBoy: Boolean
        get() = gender == 1

    @get:JvmName("isCurrentVipValue")
    val isCurrentVip: Boolean
        get() = member.notExpire()

    val isEnableMessage: Boolean
        get() = talkMode == TALK_MODE_OPEN

    // Unlike isEnableMessage, a mode of 0 also counts as enabled.
    val isEnableMessageDefaultEnable: Boolean
        get() = talkMode == TALK_MODE_OPEN || talkMode == 0

    val isGenderValid: Boolean
        get() = gender != null && isNotBBAi

    val isGroup: Boolean
        get() = groupId.isNullOrEmpty().not()

    val isMaozhuaWallet: Boolean
        get() = userId != null && userId == MaozhuaWalletUserId

    @get:JvmName("isMemberBySVipValue")
    val isMemberBySVip: Boolean
        get() {
            // memberType 1 alone makes this true; otherwise only the first type-1 entry is checked
            // against the current time.
            return if (memberType != null && memberType == 1) true
            else member?.filter { it.type == 1 }
                .notExpire()
        }

    val isMemberByVip: Boolean
        get() {
            // memberType 2 or 3 alone makes this true; otherwise the first entry whose type is not
            // 1 decides.
            return if (memberType != null && (memberType == 3 || memberType == 2)) true
            else member?.filter { it.type != 1 }
                .notExpire()
        }

    val isMinor: Boolean
        get() = identity == 1

    @get:JvmName("isNormalUserValue")
    val isNormalUser: Boolean
        get() = userType == 1

    @get:JvmName("isNotBBAiValue")
    val isNotBBAi: Boolean
        get() = isBBAi.not()

    val isOfficialTag: Boolean
        get() = userType == 2

    @get:JvmName("isSelfValue")
    val isSelf: Boolean
        get() = userId == UserInfoManager.instance.currentUserInfo?.userId

    val isStarTarget: Boolean
        get() = starTarget == 1

    val isTalkOpenMode: Boolean
        get() = talkMode == TALK_MODE_OPEN

    @get:JvmName("isUserVipValue")
    val isUserVip: Boolean
        get() = (memberType != null && memberType == 3) || (memberType != null && memberType == 1) || (memberType != null && memberType == 2) || isCurrentVip

    fun isUserVip() = isUserVip

    // The same flags under the function form some callers use.
    fun isConvoy() = isConvoy == true
    fun isCurrentVip() = isCurrentVip
    fun isMemberBySVip() = isMemberBySVip
    fun isNormalUser() = isNormalUser
    fun isNotBBAi() = isNotBBAi
    fun isSelf() = isSelf


    // Example: entries expiring at 100 and 300 keep 300; if 300 is later than now, it is formatted
    // as yyyy-MM-dd, otherwise "". A null expire counts as 0.
    private fun getExpireTimeByMember(members: List<MemberBean>?): String {
        var expire = 0L
        return members?.run {
            // run is inline, so this returns "" from the whole function for an empty list.
            if (isEmpty()) return ""
            expire = get(0).expire ?: 0L
            forEach {
                it.expire.let { d ->
                    expire = if (expire < (d ?: 0L)) d ?: 0L else expire
                }
            }
            if (expire > System.currentTimeMillis()) {
                TimeUtils.millis2String(expire, "yyyy-MM-dd")
            } else {
                ""
            }
        } ?: ""
    }

    // Only the first entry decides; a missing expire counts as already expired.
    private fun List<MemberBean>?.notExpire(): Boolean {
        if (isNullOrEmpty()) return false
        val time = System.currentTimeMillis()
        forEach {
            // Returns on the first element. Example: now 1000 and expire 1500 gives 500 > 0, so
            // true; a null expire gives 0 and counts as expired.
            return ((it.expire ?: time) - time) > 0
        }
        return false
    }

    companion object {
        /**
         * isMaozhuaWallet compares userId against this id.
         */
        const val MaozhuaWalletUserId: Long = 4619993495029760

        const val TALK_MODE_OPEN = 1

        const val TALK_MODE_CLOSE = 2

        const val WorkNotifyUserId = 10000
    }


    // The default follows the current talkMode, so callers can preview the other mode's text by
    // passing its flag.
    fun getTalkDesc(isOpen: Boolean = isTalkOpenMode): String {
        return if (isOpen) talkOpenDesc else talkCloseDesc
    }

    fun needEditProfile(): Boolean {
        return photo.isNullOrEmpty() || nickname.isNullOrEmpty()
    }

    fun superVipExpire(): String {
        // Type 1 entries are the SVIP memberships, and vipExpire takes the complement.
        return getExpireTimeByMember(member?.filter { it.type == 1 })
    }

    fun validRefund(type: Int): Boolean {
        // True as soon as any refund order's memberType matches; an empty or null list gives
        // false.
        if (vipRefundOrder.isNullOrEmpty()) return false
        for (element in vipRefundOrder!!) {
            if (element.memberType == type) return true
        }
        return false
    }

    fun vipExpire(): String {
        return getExpireTimeByMember(member?.filter { it.type != 1 })
    }

    // Returns raw epoch millis of the latest matching expiry without comparing it to now. It
    // returns 0 for no member list, no match, or all null expiries. Example: svip true and type-1
    // expiries 5 and 9 give 9.
    fun vipExpireByType(svip: Boolean): Long {
        return member?.run {
            val list = ArrayList<MemberBean>()
            filter { if (svip) it.type == 1 else it.type != 1 }.let {
                if (it.isNotEmpty()) list.addAll(it)
            }
            if (list.isEmpty()) return@run 0L
            var result = list[0].expire ?: 0L

            for (element in list) {
                val expire = element.expire ?: 0L
                if (result < (expire)) {
                    result = expire
                }
            }

            return@run result
        } ?: 0L
    }}
