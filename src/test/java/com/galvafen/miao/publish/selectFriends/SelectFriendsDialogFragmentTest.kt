package com.galvafen.miao.publish.selectFriends

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.publish.PublishActivity
import com.galvafen.miao.publish.PublishFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SelectFriendsDialogFragmentTest {
    /** The editor's @ row lists my star friends; the one picked is @-mentioned in the text. */
    @Test
    fun pickedStarFriendIsMentioned() {
        val friend = Users.signIn("13600000051", "阿黄")
        val me = Users.signIn("13600000052", "小黑", current = true)
        StandInApp.server.call(me, "POST", "/platform/api/user/remind/star_target/set", mapOf("to_user_id" to Users.id(friend)))
        val intent = Intent(RuntimeEnvironment.getApplication(), PublishActivity::class.java)
            .putExtra("KeyIsCamera", PublishFragment.Type.TEXT().data)
        val activity = Robolectric.buildActivity(PublishActivity::class.java, intent).setup().get()
        Screens.idleUntil { activity.findViewById<View>(R.id.ll_ait) != null }

        activity.findViewById<View>(R.id.ll_ait)!!.performClick()
        var list: RecyclerView? = null
        Screens.idleUntil {
            val editor = activity.supportFragmentManager.fragments.filterIsInstance<PublishFragment>().single()
            val dialog = editor.childFragmentManager.fragments.filterIsInstance<SelectFriendsDialogFragment>().firstOrNull()
            list = dialog?.view?.findViewById(R.id.rvFriends)
            list?.let { "阿黄" in Screens.texts(it) } == true
        }
        list!!.children.first { "阿黄" in Screens.texts(it) }.performClick()
        Screens.idleUntil { true }
        Screens.click(list!!.rootView, "确定(1/10)")
        Screens.idleUntil { "@阿黄" in activity.findViewById<EditText>(R.id.etContent)!!.text.toString() }
        assertEquals("@阿黄 ", activity.findViewById<EditText>(R.id.etContent)!!.text.toString())
    }
}
