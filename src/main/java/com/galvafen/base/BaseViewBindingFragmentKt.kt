package com.galvafen.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun <T> withMainDispatcher(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main, block)

/** A continuation that was cancelled or already resumed is left alone. */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}

/** Collects while [lifecycleOwner] is at least started; stopping cancels, starting collects anew. */
fun <T> Flow<T>.collectInLifecycle(lifecycleOwner: LifecycleOwner, block: suspend (T) -> Unit): Job =
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { block(it) } }
    }

/** As [collectInLifecycle], but a new value cancels the block still running for the last one. */
fun <T> Flow<T>.collectLatestInLifecycle(lifecycleOwner: LifecycleOwner, block: suspend (T) -> Unit): Job =
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectLatest { block(it) } }
    }

fun <T> Flow<T>.collectInScope(scope: CoroutineScope, block: suspend (T) -> Unit): Job =
    scope.launch { collect { block(it) } }

fun <T> Flow<T>.collectLatestInScope(scope: CoroutineScope, block: suspend (T) -> Unit): Job =
    scope.launch { collectLatest { block(it) } }

/** Collects [flow] while the fragment's view is started. */
fun <T> Fragment.collectFragmentFlow(flow: Flow<T>, block: suspend (T) -> Unit): Job =
    flow.collectInLifecycle(viewLifecycleOwner, block)

fun <T> Fragment.collectLatestFragmentFlow(flow: Flow<T>, block: suspend (T) -> Unit): Job =
    flow.collectLatestInLifecycle(viewLifecycleOwner, block)

/** Runs [block] on the main thread after [delayMillis], unless the owner is destroyed first. */
fun LifecycleOwner.runDelayed(delayMillis: Long, block: () -> Unit): Job =
    lifecycleScope.launch {
        delay(delayMillis)
        block()
    }
