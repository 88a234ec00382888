/*
 * Carries the non-null homepageBackground value for a profile request.
 */
package com.galvafen.maozhua.api.business

data class ProfileReq(
    val homepageBackground: String
)
