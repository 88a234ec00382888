/*
 * Gson bean for a task's progress, its total and the linked red paper id, each defaulting to 0.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class HomeCardsTask(
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("red_paper_id")
    val redPaperId: Long = 0,
    @SerializedName("total")
    val total: Int = 0
)
