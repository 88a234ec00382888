package com.galvafen.miao.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the [CreationExtras] of [extrasProducer] if it gives any, else the defaults of the
 * [activity].
 */
internal fun activityExtrasProducer(
    extrasProducer: (() -> CreationExtras)?,
    activity: ComponentActivity,
): () -> CreationExtras {
    // Both sources are read on each call; a null producer, or one returning null, falls back to
    // the activity's defaults.
    return { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
}
