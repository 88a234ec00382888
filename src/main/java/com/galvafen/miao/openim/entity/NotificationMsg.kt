/*
 * Parcelable pair of an opUser head and group content, each nullable and defaulting to null.
 */
package com.galvafen.miao.openim.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NotificationMsg(
    var opUser: NotificationHead? = null,
    var group: NotificationContent? = null,
) : Parcelable
