/*
 * Holds a single work id, mapped to the JSON key work_id.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class WorkIdRep(@SerializedName("work_id") val workId: Long)
