/*
 * Wraps a single cdKey string as a one-field data payload.
 */
package com.galvafen.maozhua.api.business

data class InviteCodeRep(val cdKey:String)
