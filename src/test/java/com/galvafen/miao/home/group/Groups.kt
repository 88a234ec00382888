package com.galvafen.miao.home.group

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.openim.OpenIMManager
import com.google.gson.JsonObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.robolectric.Robolectric

/** The group tests' helpers: groups another user's app made on the stand-in backend, and a host screen. */
object Groups {
    val server get() = StandInApp.server

    /** A group created by [owner]'s app with the users [members] in it; returns its id. */
    fun create(owner: String, name: String, vararg members: String): String =
        server.call(owner, "POST", "/platform/api/im/group/create", mapOf("ownerUserID" to "",
            "memberUserIDs" to members.map { Users.id(it).toString() },
            "groupInfo" to mapOf("groupName" to name, "introduction" to "", "faceURL" to "")))
            .getAsJsonObject("content").getAsJsonObject("groupInfo").get("groupID").asString

    fun group(id: String): JsonObject = server.groups().first { it.get("groupID").asString == id }

    /**
     * The current user's receive option for group [id] as the backend keeps it, read through the app's IM
     * log-in (asking the backend for another IM token would end the app's).
     */
    fun recvMsgOpt(id: String): Int {
        var opt: Int? = null
        MainScope().launch { opt = OpenIMManager.getGroupConversation(id).data?.recvMsgOpt ?: -1 }
        Screens.idleUntil { opt != null }
        return opt!!
    }

    fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The shown text field in [root] (a dialog's input). */
    fun edit(root: View): EditText = all(root).filterIsInstance<EditText>().first { it.isShown }

    /** Clicks the row that shows [text]: the nearest view around the text that takes clicks. */
    fun clickRow(root: View, text: String) {
        var v: View? = all(root).first { it.isShown && it is TextView && it.text.toString().contains(text) }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { all(it) }?.toList() ?: emptyList())
}
