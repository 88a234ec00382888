package com.galvafen.miao.dialog

import androidx.appcompat.app.AppCompatActivity
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.components.ConfirmParams
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DialogsTest {
    /** A tip dialog shows its params and closes from its button. */
    @Test
    fun tipDialogOpensAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = TipDialog(activity, ConfirmParams(title = "Title", desc = "Read this", button = "OK"))
        dialog.show()
        Screens.idleUntil { dialog.isShowing }
        assertTrue(Screens.texts(dialog.window!!.decorView).containsAll(listOf("Title", "Read this", "OK")))

        dialog.binding!!.confirmButton.performClick()
        assertFalse(dialog.isShowing)
    }
}
