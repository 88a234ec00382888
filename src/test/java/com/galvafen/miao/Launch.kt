package com.galvafen.miao

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * What `Start` runs: the app as a user opens it, against the stand-in backend. Starts the
 * manifest's launcher activity, then follows each activity the app starts; prints every screen's
 * texts (and those of a dialog on top) and writes a PNG of it to target/start/. The texts named
 * in -Dstart.click (comma separated) are clicked in turn when a screen shows them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StandInApp::class, qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("stand-in backend at ${StandInApp.server.address()}")
        val clicks = System.getProperty("start.click", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        val dir = File(System.getProperty("start.dir", "target/start"))
        while (intent != null && screen < 12) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            var next: Intent? = null
            while (true) {
                // the screen settles: the app starts the next screen or shows the next text to click; one that does neither is printed after 5 s
                runCatching {
                    Screens.idleUntil(5000) {
                        shadowOf(app).peekNextStartedActivity() != null ||
                            clicks.firstOrNull()?.let { it in Screens.texts(Screens.dialog()?.window?.decorView ?: activity.window.decorView) } == true
                    }
                }
                next = shadowOf(app).nextStartedActivity
                val dialog = Screens.dialog()
                val root = dialog?.window?.decorView ?: activity.window.decorView
                screen++
                val name = cls.simpleName + if (dialog != null) " + " + dialog.javaClass.simpleName else ""
                println("== screen $screen: $name")
                Screens.texts(activity.window.decorView).forEach { println("   $it") }
                if (dialog != null) { println("   -- dialog:"); Screens.texts(root).forEach { println("   $it") } }
                println("   png: " + Screens.savePng(root, activity, File(dir, "%02d-%s.png".format(screen, cls.simpleName))).path)
                if (next != null || clicks.isEmpty() || !Screens.click(root, clicks.first())) break
                println("   clicked '${clicks.removeAt(0)}'")
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
            }
            intent = next
        }
    }
}
