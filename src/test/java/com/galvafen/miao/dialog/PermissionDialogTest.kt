package com.galvafen.miao.dialog

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.home.Deck
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PermissionDialogTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** The deck's notification bar explains first; "Agree" asks the system, and the grant hides the bar. */
    @Test
    fun agreeRequestsNotificationsAndTheGrantHidesTheBar() {
        Deck.signIn()
        val activity = Deck.start(cards = 0)
        Screens.idleUntil { activity.binding.flNotify.isVisible }
        activity.binding.flNotify.performClick()
        Screens.idleUntil { Screens.dialog() != null }
        assertTrue(Screens.click(Screens.dialog()!!.window!!.decorView, "Agree"))

        // The system's permission request, as the device shows it, answered "allow".
        val app = shadowOf(activity.application)
        Screens.idleUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val request = Robolectric.buildActivity(type, intent).setup().get()
        val asked = shadowOf(request).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Screens.idleUntil { !activity.binding.flNotify.isVisible }
    }

    /** Declining the photo explanation answers the waiting caller with no permission. */
    @Test
    fun declinedPhotoExplanationAnswersFalse() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var granted: Boolean? = null
        activity.lifecycleScope.launch { granted = PermissionDialog.getInstance().showPhoto(activity) }
        Screens.idleUntil { Screens.dialog() != null }
        // the dialog ignores a tap within 600 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(Screens.click(Screens.dialog()!!.window!!.decorView, activity.getString(R.string.think_again)))
        Screens.idleUntil { granted != null }
        assertEquals(false, granted)
    }
}
