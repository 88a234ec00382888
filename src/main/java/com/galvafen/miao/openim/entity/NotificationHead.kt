package com.galvafen.miao.openim.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user who caused a group notification. */
@Parcelize
class NotificationHead(
    var userID: String? = null,
    var nickname: String? = null,
    var faceURL: String? = null,
) : Parcelable
