/*
 * Holds one non-null numeric target user id as a single-field object.
 */
package com.galvafen.maozhua.api.business

data class TargetUserIdRep (
    val targetUserId: Long
)
