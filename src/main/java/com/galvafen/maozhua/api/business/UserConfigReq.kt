/*
 * Wraps a single showConvoy flag and no other settings.
 */
package com.galvafen.maozhua.api.business

data class UserConfigReq(
    val showConvoy: Boolean
)
