/*
 * Feeds paged friend rows into SelectFriendViewHolder. It uses UserInfoWithSelection.DiffCallBack
 * to find changed rows and passes the click callback to each holder it creates.
 */
package com.galvafen.miao.publish.selectFriends

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.miao.R

class SelectFriendsAdapter(private val onItemClicked: (UserInfoWithSelection) -> Unit) :
    PagingDataAdapter<UserInfoWithSelection, RecyclerView.ViewHolder>(UserInfoWithSelection.DiffCallBack()) {

    /**
     * Every holder comes from onCreateViewHolder, so the cast holds. A null item, such as a
     * placeholder that has not loaded yet, leaves the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectFriendViewHolder).apply { getItem(position)?.apply { bind(this) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectFriendViewHolder(parent.inflateView(R.layout.item_select_friend), onItemClicked)
    }
}
