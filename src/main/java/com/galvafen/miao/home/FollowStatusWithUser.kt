/*
 * Pairs a user id with that user's follow status, which may be null.
 */
package com.galvafen.miao.home

import com.galvafen.maozhua.api.bean.FollowStatusBean

class FollowStatusWithUser(val userId: Long, val followStatus: FollowStatusBean?)
