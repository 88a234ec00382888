/*
 * Level change read by Gson.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class LvlUpgradeInfo(@SerializedName("from_lvl") val fromLvl:Int,
                          @SerializedName("to_lvl") val toLvl:Int)
{
    fun getLvlUp() :Boolean{
        // Only a strict rise counts: 3 to 4 is true, 4 to 4 is false.
        return toLvl>fromLvl
    }
}
