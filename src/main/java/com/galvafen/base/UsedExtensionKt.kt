/*
 * Extension helpers that run a block after a delay in a lifecycle-bound coroutine, turn HTML into
 * a Spanned, cut strings down with an ellipsis, make LiveData observers fire again, and format
 * nullable epoch milliseconds as date text.
 */
package com.galvafen.base

import android.text.Html
import android.text.Spanned
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Fragment.delayRun(delay: Long, block: () -> Unit) {
    // The coroutine belongs to the view lifecycle, so it is cancelled with the view and the block
    // is skipped if the view is destroyed first.
    viewLifecycleOwner.lifecycleScope.launch {
        delay(delay)
        withMainDispatcher {
            block()
        }
    }
}

fun FragmentActivity.delayRun(delay: Long, block: () -> Unit) {
    lifecycleScope.launch {
        delay(delay)
        withMainDispatcher {
            block()
        }
    }
}

fun String.toSpanned(): Spanned =
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/**
 * Example: "abcdefghijkl" (12 characters) becomes "abcdefghij...", while a 10-character string is
 * returned unchanged.
 */
fun String.ellipsize(): String =
    if (length > 10) substring(0, 10) + "..." else this

fun String.ellipsizeTo(maxLength: Int): String =
    if (length > maxLength) substring(0, maxLength) + "..." else this

fun <T> MutableLiveData<T>.notifyObservers() {
    // Setting the same value again makes active observers run, so changes made in place to a
    // mutable value are seen; setValue needs the main thread.
    this.value = this.value
}

fun Long?.formatDate(format: String = "yyyy年MM月dd日 HH:mm:ss"): String {
    // A null time gives an empty string; otherwise the default locale and time zone are used.
    if (this == null) return ""
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(this)
}
