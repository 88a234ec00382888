/*
 * Reports a group by its ID; reason falls back to fixed default text.
 */
package com.galvafen.maozhua.api.business

data class GroupReportReq(val groupId:String,val reason:String = "举报!!!!")
