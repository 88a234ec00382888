/*
 * Request pairing a nullable id with a required integer showScope.
 */
package com.galvafen.maozhua.api.business

data class EnableScopeReq(val id: Long?, val showScope: Int)
