/*
 * Wraps a list of user ids, kept as strings, under the JSON key userIDs.
 */
package com.galvafen.maozhua.api.business

import com.google.gson.annotations.SerializedName

data class UserIds(@SerializedName("userIDs") val userIds: List<String>)
