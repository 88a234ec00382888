package com.galvafen.miao

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Test helpers: run the main looper, read what a screen shows, draw it to a PNG. */
object Screens {
    /**
     * Runs the main looper (and lets the backend's threads answer) until [done]. With [clockMs] the
     * looper's clock moves on that much each round, so frames draw (a list lays out rows that came late).
     */
    fun idleUntil(timeoutMs: Long = 10000, clockMs: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(clockMs))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The dialog on top, if one is showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts of the shown text views (buttons and hints too), in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val t = v.text?.toString()?.trim().orEmpty().ifEmpty { v.hint?.toString()?.trim().orEmpty() }
                if (t.isNotEmpty()) out += t
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Clicks the first shown view whose text is [text] (or the row around it that takes the tap); false when none shows it. */
    fun click(root: View, text: String): Boolean {
        fun find(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text?.toString()?.trim() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val v = find(root) ?: return false
        return (generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v).performClick()
    }

    fun savePng(activity: Activity, out: File): File = savePng(activity.window.decorView, activity, out)

    fun savePng(root: View, activity: Activity, out: File): File {
        val dm = activity.resources.displayMetrics
        root.measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(dm.widthPixels, maxOf(1, root.measuredHeight), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
