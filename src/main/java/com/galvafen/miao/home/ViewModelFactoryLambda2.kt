package com.galvafen.miao.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Looks up the [ViewModelProvider.Factory] from the [activity].
 */
internal fun activityFactoryProducer2(activity: ComponentActivity): () -> ViewModelProvider.Factory {
    // Bound property reference: the factory is read each time the lambda is invoked, not now.
    return activity::defaultViewModelProviderFactory
}
