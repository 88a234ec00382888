/*
 * Feeds paged `UserInfoWithSelection` items into `SelectUserViewHolder` rows. It diffs updates
 * with `UserInfoWithSelection.DiffCallBack` and hands the click callback to every holder it
 * creates.
 */
package com.galvafen.miao.publish.selectFriends

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.miao.R

class SelectUserAdapter(private val onItemClicked: (UserInfoWithSelection) -> Unit) :
    PagingDataAdapter<UserInfoWithSelection, RecyclerView.ViewHolder>(UserInfoWithSelection.DiffCallBack()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `getItem` returns null for placeholders that are not loaded yet, and such rows keep
        // whatever they were last bound to.
        val data = getItem(position) ?: return
        (holder as SelectUserViewHolder).bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SelectUserViewHolder(parent.inflateView(R.layout.item_select_friend), onItemClicked)
}
