package org.libpag

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * libpag's animation view as the tests run it: the library's renderer is native code built for
 * Android alone, which the JVM cannot load (and Robolectric cannot instrument its classes), so on
 * the test classpath this class stands before the library's. It is laid out and shown, and draws
 * and plays nothing; only the members the app calls.
 */
class PAGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs) {
    fun setRepeatCount(count: Int) {}
    fun setPath(path: String?): Boolean = true
    fun play() {}
}
