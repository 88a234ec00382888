package com.galvafen.views.recycleview

import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

//监听Footer变化
fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.statusFlow(): Flow<CombinedLoadStates> =
    callbackFlow {
        // trySendBlocking suspends the listener thread if the channel buffer is full, so no load
        // state is dropped.
        val listener: (CombinedLoadStates) -> Unit = {
            trySendBlocking(it)
        }
        addLoadStateListener(listener)
        // Removing the listener on close stops the adapter from holding a closed flow after the
        // collector cancels.
        awaitClose {
            removeLoadStateListener(listener)
        }
    }
