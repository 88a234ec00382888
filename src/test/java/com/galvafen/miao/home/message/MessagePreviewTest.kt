package com.galvafen.miao.home.message

import com.galvafen.maozhua.api.LIST_PAGE_SIZE
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MessagePreviewTest {
    private val server = StandInApp.server

    /** After the list has paged past its first page, the preview shows the newest page again. */
    @Test
    fun previewShowsTheNewestPage() {
        val author = Users.signIn("13900000171", "作者")
        val me = Users.signIn("13900000172", "小猫", current = true)
        repeat(LIST_PAGE_SIZE + 1) {
            server.call(author, "POST", "/platform/secret/chitchat/works", mapOf("title" to "作品$it"))
            server.call(me, "POST", "/platform/secret/talkMessage/v2/send",
                mapOf("toUserId" to Users.id(author), "workId" to server.works().last().get("id").asLong, "content" to "在吗$it", "messageType" to 1))
        }
        val model = MessageViewModel()
        var loaded = false
        MainScope().launch { model.loadList(true)(); loaded = true }
        Screens.idleUntil { loaded }
        val newest = model.listData.value!!.map { it.sessionId }
        model.listData.value!!.clear()

        model.preLoadList()
        Screens.idleUntil { model.listData.value!!.isNotEmpty() }
        assertEquals(newest, model.listData.value!!.map { it.sessionId })
    }
}
