/*
 * Wraps a single integer identity value as a one-field payload.
 */
package com.galvafen.maozhua.api.business

data class IdentityReq(val identity:Int)
