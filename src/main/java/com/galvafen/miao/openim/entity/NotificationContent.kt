/*
 * Group details attached to a notification, Java-serializable. createTime and memberCount default
 * to zero.
 */
package com.galvafen.miao.openim.entity

import java.io.Serializable

class NotificationContent : Serializable {
    var creatorUserID: String? = null
    var createTime: Long = 0
    var groupID: String? = null
    var memberCount = 0
    var ownerUserID: String? = null
    var notification: String? = null
}
