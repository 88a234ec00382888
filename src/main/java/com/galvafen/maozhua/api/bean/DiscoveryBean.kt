/*
 * Gson model for one discovery entry, with integer constants for its type and a DiffUtil callback
 * for list adapters.
 */
package com.galvafen.maozhua.api.bean

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

data class DiscoveryBean(
    @SerializedName("type")
    val type: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon_url")
    val icon: String,
    @SerializedName("jump_url")
    val url: String? = null,
    @SerializedName("item_id")
    val id: Long? = null
) {
    companion object {

        //1->运动，2明星，3排行榜，4游戏，5表情广场，6签到，7url
        const val ItemTypeSport = 1
        const val ItemTypeStar = 2
        const val ItemTypeRanking = 3
        const val ItemTypeGame = 4
        const val ItemTypeEmoticonSquare = 5
        const val ItemTypeSignIn = 6
        const val ItemTypeURL = 7

        /**
         * Matches items by id alone, so two entries that both lack an id count as the same item;
         * contents are compared by data-class equality across all five fields.
         */
        val differ = object : DiffUtil.ItemCallback<DiscoveryBean>() {
            override fun areItemsTheSame(oldItem: DiscoveryBean, newItem: DiscoveryBean): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: DiscoveryBean,
                newItem: DiscoveryBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
