package com.galvafen.miao.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Looks up the [ViewModelStore] from the [activity].
 */
internal fun activityStoreProducer(activity: ComponentActivity): () -> ViewModelStore {
    // Bound property reference: the store is read on each invocation, not now.
    return activity::viewModelStore
}
