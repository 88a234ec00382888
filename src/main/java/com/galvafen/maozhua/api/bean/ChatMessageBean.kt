package com.galvafen.maozhua.api.bean

/**
 * 0我方文本
 * 1我方图片
 * 2我方语音
 *
 * 10对方文本
 * 11对方图片
 * 12对方语音
 *
 * 20分享作品
 * 21系统提示
 */
const val MESSAGE_TYPE_TEXT = 1
/**
 * MESSAGE_TYPE values are a separate numbering from the CHAT_TYPE item types below.
 */
const val MESSAGE_TYPE_EMOTICON = 99
const val MESSAGE_TYPE_PICTURE = 2
const val MESSAGE_TYPE_AUDIO = 3
const val MESSAGE_TYPE_APPLY_GROUP = 102

const val MESSAGE_TYPE_AD = 9999

const val CHAT_TYPE_VIP = 999
const val CHAT_TYPE_AD = 998
const val CHAT_TYPE_BUSINESS = 202
const val CHAT_TYPE_WECHAT_WITHDRAW = 203
const val CHAT_TYPE_WALLET = 201
const val CHAT_TYPE_CUSTOM = 10086
const val CHAT_TYPE_EMPTY = 404

/**
 * Own-side chat item types; they differ from MESSAGE_TYPE values, e.g. text is 0 here but 1 there.
 */
const val CHAT_TYPE_MINE_TEXT = 0
const val CHAT_TYPE_MINE_IMG = 1
const val CHAT_TYPE_MINE_AUDIO = 2
const val CHAT_TYPE_MINE_MUTUAL_WORK = 3
const val CHAT_TYPE_MINE_MUTUAL_WORK_COMMENT = 4
const val CHAT_TYPE_MINE_GROUP = 5

const val CHAT_TYPE_SYS = 21
/**
 * The first five other-side types are the own-side value plus 10, e.g. image 1 becomes 11.
 */
const val CHAT_TYPE_OTHER_TEXT = 10
const val CHAT_TYPE_OTHER_IMG = 11
const val CHAT_TYPE_OTHER_AUDIO = 12
const val CHAT_TYPE_OTHER_MUTUAL_WORK = 13
const val CHAT_TYPE_OTHER_MUTUAL_WORK_COMMENT = 14
const val CHAT_TYPE_OTHER_BB_AI = 15
/**
 * Group breaks the plus-10 pattern: its own-side value is 5, but this one is 16.
 */
const val CHAT_TYPE_OTHER_GROUP = 16

const val CHAT_TYPE_APPLY_GROUP = 23
const val CHAT_TYPE_CHAT_WORK = 20
const val CHAT_TYPE_MINE_WORK = 22

const val ITEM_TYPE_WORK = 0
const val ITEM_TYPE_WORK_TIP = 1
