/*
 * Gson request body that sends the id under the JSON key red_paper_id.
 */
package com.galvafen.maozhua.api.bean

import com.google.gson.annotations.SerializedName

data class WithdrawRedpacketReq(@SerializedName("red_paper_id") val id: Long)
