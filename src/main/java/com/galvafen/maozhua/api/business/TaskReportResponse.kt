/*
 * Holds reward text and a completed count; isGetReward is true only for non-empty text other than
 * "0".
 */
package com.galvafen.maozhua.api.business

import android.text.TextUtils

data class TaskReportResponse(
    //奖励数量
    val reward:String?,
    //已经完成了多少个奖励
    val total:Int
){
    fun isGetReward():Boolean{

        // For example, "5" gives true, while "0", "" or null give false.
        if(!TextUtils.equals(reward,"0")){
            if(!TextUtils.isEmpty(reward))
                return true
        }

        return false
    }
}
