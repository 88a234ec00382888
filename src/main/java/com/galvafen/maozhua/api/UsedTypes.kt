/*
 * Shared constants for operation names, publish-permission bit positions, content types, gender,
 * identity and VIP codes, and intent keys. Helpers test a publish bit, infer gender from a
 * trailing digit, map a birthday year to a generation label, and format elapsed times as Chinese
 * text.
 */
package com.galvafen.maozhua.api

const val KEEP_DATA_HOUR = 72

const val OPERATE_DISMISS = "OPERATE_DISMISS"

const val OPERATE_QUIT = "OPERATE_QUIT"

/** 操作类型-删除 */
const val OPERATE_DELETE = "delete"

/** 操作类型-屏蔽 */
const val OPERATE_BLACK = "black"

/** 操作类型-评论 */
const val OPERATE_COMMENT = "comment"

/** 操作类型-举报 */
const val OPERATE_REPORT = "report"

/** 备注昵称 */
const val OPERATE_REMARK_NAME = "remark_name"

/** 星标好友 */
const val OPERATE_STAR_TARGET = "star_target"

/** 取消关注 */
const val OPERATE_CANCEL_FOLLOW = "cancelFollow"

const val PACT_URL = "https://www.app-site.example/pact"
const val VIP_URL = "https://www.app-site.example/vip_pact"
const val LICENSE_URL = "https://www.app-site.example/personaleula"
const val PRIVACY_URL = "https://www.app-site.example/secret_privacy"

// 发布权限状态位，配合 enablePublishState 使用

// 未开通
const val PUBLISH_STATE_FORBID = 0

const val PUBLISH_STATE_FREE = 1

const val PUBLISH_STATE_AD = 2

const val PUBLISH_STATE_SHARE = 3
const val PUBLISH_STATE_PHONE = 4

const val PUBLISH_STATE_VIP = 5

/** 开通了图片发布权限 */
const val PUBLISH_STATE_IMAGE = 6

const val OBJ_TYPE_VIDEO = 2

const val OBJ_TYPE_TEXT = 3

const val OBJ_TYPE_IMAGE = 1

const val OBJ_TYPE_EMOJI = 99

const val SP_READ_CLIP = "hkj*^&%*sss"
const val BUNDLE_RESET_SIGN_IN = "shjkl%^&%VVVssi"
const val BUNDLE_REGISTER = "register%^&%JKK……"

const val GENDER_BOY = 1
const val GENDER_GIRL = 2
const val IDENTITY_MINOR = 1
const val IDENTITY_ADULT = 2
const val VIP_NONE = 0
const val VIP_SUPER = 1
const val VIP_GIVING = 2
const val VIP_NORMAL = 3
const val LIST_PAGE_SIZE = 20
const val PRIVACY_OSS_PATH = "workshop/soup/operation/json_secret_privacy2.json"
const val PRIVACY_PUBLISH_PATH = "workshop/soup/operation/json_secret_publish2.json"
const val PRIVACY_VIP_PATH = "workshop/soup/operation/json_secret_vip.json"
const val MAX_EMOTICON_SIZE = 30
const val MAX_EMOTICON_VIP_SIZE = 1000


/** 判断 dataType 中第 type 位是否已开启 */
fun enablePublishState(dataType: Int, type: Int): Boolean {
    // The mask is 1 shifted left by type; for PUBLISH_STATE_IMAGE (6) the mask is 64, so a
    // dataType of 65 returns true and a dataType of 1 returns false. Shift counts of 32 or more
    // wrap modulo 32.
    val code = 1 shl type
    return (dataType and code) == code
}

/** 根据最后一位数字的奇偶判断性别，无法判断时返回 -1 */
fun String.getGender(): Int =
    try {
        val lastChar = this.lastOrNull()
        when {
            lastChar == null -> -1
            // For "abc7", 7 is odd and gives GENDER_BOY; a non-digit last character makes toInt
            // throw, and the catch below returns -1, as does an empty string.
            lastChar.toString().toInt() % 2 == 1 -> GENDER_BOY
            else -> GENDER_GIRL
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        -1
    }

fun String?.userMark(): String {
    // A null birthday falls back to a year-2000 string, so it yields "00后".
    val birthday = this ?: "2000-09-01"
    if (birthday.length < 4) {
        return "00后"
    }
    val year = birthday.substring(0, 4)

    // Any non-digit among the first four characters gives "大龄青年", and this check also keeps the
    // toInt calls below from throwing. For example, "1995-03-02" gives "90后" and "1979" gives
    // "大龄青年".
    for (char in year) {
        if (!char.isDigit()) {
            return "大龄青年"
        }
    }
    return when {
        year.toInt() >= 2000 -> {
            "00后"
        }
        year.toInt() >= 1990 -> {
            "90后"
        }
        year.toInt() >= 1980 -> {
            "80后"
        }
        else -> {
            "大龄青年"
        }
    }
}

/** time 为时长（毫秒） */
fun intervalTimeText(time: Long): String {
    // Integer division truncates: 3,599,999 ms is 59 minutes and 0 hours, giving "59分钟"; 3,600,000
    // gives "1小时"; anything under 60,000 or negative gives "刚刚".
    val minute = time / (60 * 1000)
    val hours = minute / 60
    return when {
        hours > 0 -> {
            "$hours" + "小时"
        }
        minute > 0 -> {
            "$minute" + "分钟"
        }
        else -> {
            "刚刚"
        }
    }
}

fun intervalBottleTimeText(time: Long): String {
    // Here time is an epoch timestamp in milliseconds, not a duration.
    val diff = System.currentTimeMillis() - time
    val minute = diff / (60 * 1000)
    val hours = minute / 60
    // Only ages up to five minutes are shown exactly; 3 minutes ago gives "3分钟前", under one minute
    // or a future time gives "刚刚", and anything older is still shown as "5分钟前".
    if (hours <= 0 && minute <= 5) {
        return when {
            minute > 0 -> {
                "$minute" + "分钟前"
            }
            else -> {
                "刚刚"
            }
        }
    } else {
        return "5分钟前"
    }
}

const val BROWSE_TYPE_SUPER = 1
const val BROWSE_TYPE_GROUP = 3

/** 单聊 群聊 */
const val TALK_TYPE_SINGLE = 1
const val TALK_TYPE_GROUP = 2

// Intent 传参使用的 key
const val KEY_INTENT_WORK_ID = "keyIntentWorkId"
const val KEY_INTENT_USER_ID = "keyIntentUserId"
const val KEY_COMPLAIN_RESULT = "KeyComplainResult"
const val KEY_INTENT_EXTRA_DATA = "keyIntentExtraData"

const val LOG_ERROR = "log-Error"
const val PRE_LOAD_NUM = 4
const val LOCK_FOREVER = 3
const val LOCK_NORMAL = 1
const val LOCK_LIMIT = 2
