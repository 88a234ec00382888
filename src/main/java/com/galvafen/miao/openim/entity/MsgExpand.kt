package com.galvafen.miao.openim.entity

/**
 * What the app reads from an OpenIM message's own payload (kept in Message.ext by IMUtil): a
 * custom payload, a group notice, or the text of a notification.
 */
class MsgExpand {
    var customExt: BaseCustomExt<*>? = null
    var notificationMsg: NotificationMsg? = null
    var tips: CharSequence? = null

    /** A group's history starts at the notification that the group was created. */
    var firstMsgInGroup = false

    fun isFirstMsgInGroup(): Boolean = firstMsgInGroup
}
