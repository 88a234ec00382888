/*
 * Every field defaults to null, so callers set only what they pass; photo alone is a var and can
 * be assigned after construction.
 */
package com.galvafen.maozhua.api.business

data class UpdateUserReq(
  val birth:String?=null,
  val blood:String?=null,
  val city:String?=null,
  val constellation:String?=null,
  val description:String?=null,
  val friendLock:Int?=null,
  val identity:Int?=null,
  val gender:Int?=null,
  val nickName:String?=null,
  val phone:String?=null,
  var photo:String?=null,
  val province:String?=null,
  val verifyCode:String?=null,
)
