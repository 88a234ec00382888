package com.galvafen.maozhua.api.bean

import androidx.recyclerview.widget.DiffUtil

/**
 * 同城群列表项；status 1 可加入，2 已是成员，3 已申请
 */
data class CityGroupBean(
    val id: String = "",
    val name: String? = null,
    val photo: String? = null,
    val desc: String? = null,
    val memberNum: Int = 0,
    val activeNum: Int = 0,
    val status: Int = 1
) {
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<CityGroupBean>() {
            override fun areItemsTheSame(oldItem: CityGroupBean, newItem: CityGroupBean) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CityGroupBean, newItem: CityGroupBean) = oldItem == newItem
        }
    }
}
