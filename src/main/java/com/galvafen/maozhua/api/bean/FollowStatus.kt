package com.galvafen.maozhua.api.bean

/**
 * Values of FollowStatusBean.status.
 */
object FollowStatus {
    const val FOLLOW_EACH_OTHER = 3
}
