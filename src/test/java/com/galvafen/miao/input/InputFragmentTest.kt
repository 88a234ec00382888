package com.galvafen.miao.input

import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.publish.selectFriends.SelectFriendsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class InputFragmentTest {
    /** Typing '@' in the comment input opens my friends; the one picked stands in the text as a mention. */
    @Test
    fun typedAtMentionsAFriend() {
        val friend = Users.signIn("13900000611", "阿黄")
        val me = Users.signIn("13900000612", "小黑", current = true)
        StandInApp.server.call(me, "POST", "/platform/api/user/remind/star_target/set", mapOf("to_user_id" to Users.id(friend)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        InputFragment.show(activity.supportFragmentManager, "说点什么", intArrayOf(100, 101), 0, 50)
        Screens.idleUntil { activity.supportFragmentManager.findFragmentByTag("InputFragment")?.view != null }
        val input = activity.supportFragmentManager.findFragmentByTag("InputFragment") as InputFragment
        val edit = input.requireView().findViewById<EditText>(R.id.edit_view)!!
        edit.text.append("@")

        var list: RecyclerView? = null
        Screens.idleUntil {
            list = input.childFragmentManager.fragments.filterIsInstance<SelectFriendsDialogFragment>().firstOrNull()?.view?.findViewById(R.id.rvFriends)
            list?.let { "阿黄" in Screens.texts(it) } == true
        }
        list!!.children.first { "阿黄" in Screens.texts(it) }.performClick()
        Screens.idleUntil { true }
        Screens.click(list!!.rootView, "确定(1/10)")
        Screens.idleUntil { "@阿黄" in edit.text.toString() }
        assertEquals("@阿黄 ", edit.text.toString())
    }
}
