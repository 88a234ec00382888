/*
 * Carries a user's step count as a single Long field.
 */
package com.galvafen.maozhua.api.bean

data class UserStepRep(
    val step_nums: Long
)
