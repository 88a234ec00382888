/*
 * Reacts to a change in an upload item: a successful upload reloads the paged work list, and the
 * matching upload row, found by createTs, is redrawn.
 */
package com.galvafen.miao.user.mine

import com.galvafen.miao.publish.PublishItem
import com.galvafen.miao.publish.UploadItemStatus

// update work item
internal suspend fun MineCardFragment.updateWorkItem(item: PublishItem) {
    if (item.status == UploadItemStatus.Success.status) {
        workPageAdapter.refresh()
    }
    val adapter = uploadWorkAdapter
    val index = adapter.differ.value.currentList.indexOfFirst {
        item.createTs == it.createTs
    }
    if (index >= 0) {
        adapter.notifyItemChanged(index)
    }
}
