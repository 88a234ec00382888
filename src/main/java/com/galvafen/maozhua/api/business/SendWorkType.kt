/*
 * Describes one work posting: special, pushType, talkType, type and browseType default to fixed
 * codes, while ids, title, location and attached work objects come from the caller.
 */
package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.bean.WorkObjectBean

data class SendWorkType(
    val special:Int=2,
    val systemWorkId:Long?,
    //内容相关的
    val address:String?=null,
    val browseType:Int?=1,
    val city:String?=null,
    val clientId:String?,
    val createTime:Long?,
    val latitude:Double?=null,
    val longitude:Double?=null,
    val province:String?=null,

    //可接单，可邀请接单
    val pushType:Int=2,
    val talkType:Int=1,
    val title:String?,
    val type:Int=3,

    val workObjects:List<WorkObjectBean>?=null
)
