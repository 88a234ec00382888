/*
 * Carries a fish count whose property name matches the JSON key directly.
 */
package com.galvafen.maozhua.api.bean

data class EvalFishResp(
    val fish_nums: Long,
)
