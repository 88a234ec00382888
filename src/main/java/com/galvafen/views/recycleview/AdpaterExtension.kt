/*
 * Rebinds the first loaded item that matches the predicate, shifting its index by the placeholders
 * before it; if nothing matches, nothing happens.
 */
package com.galvafen.views.recycleview

import androidx.paging.PagingDataAdapter

/**
 * @description 部分刷新
 **/
fun PagingDataAdapter<*, *>.notifyFirstMatchChanged(function: (item: Any?) -> Boolean) {

    val firstMatchIndex = snapshot().items.indexOfFirst { function.invoke(it) }
    if (firstMatchIndex >= 0) {
        this.notifyItemChanged(firstMatchIndex + snapshot().placeholdersBefore)
    }
}
