package com.galvafen.miao.openim.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize only covers constructor properties, so these body fields are not parcelled.
 */
@Parcelize
class NotificationMsg : Parcelable {
    var opUser: NotificationHead? = null
    var group: NotificationContent? = null
}
