/*
 * Pairs an integer type code with log text in one payload.
 */
package com.galvafen.maozhua.api.business

data class LogReq(val type:Int,val log:String)
