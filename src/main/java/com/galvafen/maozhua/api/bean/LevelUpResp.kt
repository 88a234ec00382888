/*
 * Level-up response read by Gson, with its description lines joined for display.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

class LevelUpResp(
    @SerializedName("b_level_up") val levelUp: Boolean,
    @SerializedName("next_level_desc") val levelUpContent: List<String>,
    @SerializedName("level_info") var levelInfo: UserLevelInfo?) {

    fun getLevelUpContentText():String{
        // An empty list yields an empty string.
        return levelUpContent.joinToString("\n")
    }
}
