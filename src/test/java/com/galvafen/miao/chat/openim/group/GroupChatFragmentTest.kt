package com.galvafen.miao.chat.openim.group

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.UserInfoManager
import android.widget.EditText
import android.widget.TextView
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.Users
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.group.Groups
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.views.RecordManager
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import io.openim.android.sdk.models.ConversationInfo
import java.io.File
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class GroupChatFragmentTest {
    /** The picker ignores a call within 600 ms of its last one, kept in a static that outlives an earlier case whose clock started alike. */
    @Before
    fun forgetLastPick() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, 0L) }

    /** The group's chat card shows the group, a member's message, and sends what is typed to the group. */
    @Test
    fun chatsInGroup() {
        val server = StandInApp.server
        val peer = Users.signIn("13900000501", "阿花")
        val me = Users.signIn("13900000502", "小猫", current = true)
        val id = Groups.create(peer, "周末爬山", me)
        val peerIm = server.call(peer, "POST", "/platform/api/im/token", emptyMap<String, Any>())
            .getAsJsonObject("content").get("im_token").asString
        server.call(peerIm, "POST", "/openim/send", mapOf("groupID" to id,
            "message" to mapOf("clientMsgID" to "g1", "contentType" to 101, "textElem" to mapOf("content" to "周六见"))))

        Users.signInToIm()
        val fragment = card(id)
        Screens.idleUntil(clockMs = 20) { fragment.binding?.let { Screens.texts(it.root).containsAll(listOf("周末爬山", "周六见")) } == true }

        fragment.binding!!.layoutInput.tvPreview.performClick()
        Screens.idleUntil { fragment.childFragmentManager.findFragmentByTag("InputFragment")?.view != null }
        val input = fragment.childFragmentManager.findFragmentByTag("InputFragment") as InputFragment
        input.requireView().findViewById<EditText>(R.id.edit_view)!!.setText("带上水")
        input.requireView().findViewById<TextView>(R.id.tv_send)!!.performClick()
        Screens.idleUntil { server.imMessages().any { it.get("groupID")?.asString == id && it.getAsJsonObject("textElem")?.get("content")?.asString == "带上水" } }
        assertTrue("带上水" in Screens.texts(fragment.binding!!.root))
    }

    /** Voice: the input's voice button opens the record panel, and what it records is sent to the group. */
    @Test
    fun sendsVoice() {
        val id = group("13900000521")
        Screens.idleUntil { UserInfoManager.instance.currentUserLevel > 0 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val fragment = card(id)
        fragment.binding!!.layoutInput.tvPreview.performClick()
        Screens.idleUntil { fragment.childFragmentManager.findFragmentByTag("InputFragment")?.view != null }
        fragment.childFragmentManager.findFragmentByTag("InputFragment")!!.requireView().findViewById<View>(R.id.iv_voice)!!.performClick()
        Screens.idleUntil { fragment.binding!!.vVoiceRecord.isShown }
        val sound = File.createTempFile("voice", ".m4a").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        fragment.binding!!.vVoiceRecord.recordListener!!(RecordManager.Record.AUDIO(sound.path, 2000))
        Screens.idleUntil { server().imMessages().any { it.get("groupID")?.asString == id && it.get("contentType").asInt == 103 } }
    }

    /** In teenager mode the input does not open; a tip says why. */
    @Test
    fun teenagerModeBlocksInput() {
        val id = group("13900000551")
        val fragment = card(id)
        SPStaticUtils.put("key_teenager_password", "1234")
        try {
            fragment.binding!!.layoutInput.tvPreview.performClick()
            Screens.idleUntil { Screens.dialog()?.let { "青少年模式开启时无法发起聊天，请关闭该模式后重试" in Screens.texts(it.window!!.decorView) } == true }
            assertTrue(fragment.childFragmentManager.findFragmentByTag("InputFragment") == null)
        } finally {
            SPStaticUtils.remove("key_teenager_password")
        }
    }

    /** One tap on the emoticon button shows the input's emoticon panel with its add tile; a picture added there becomes a tile, and tapping it sends it to the group. */
    @Test
    fun sendsEmoticon() {
        val id = group("13900000511")
        Screens.idleUntil { UserInfoManager.instance.currentUserLevel > 0 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val fragment = card(id)
        fragment.binding!!.layoutInput.ivEmoticon.performClick()
        val panel = { fragment.childFragmentManager.findFragmentByTag("InputFragment")?.view?.findViewById<RecyclerView>(R.id.rvEmoticon) }
        val tile = { position: Int -> panel()?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.image) }
        Screens.idleUntil(clockMs = 20) { tile(0) != null }
        var lists = 0
        val count = Observer<Any> { lists++ } // called at once with the list at hand
        EmoticonManager.instance.mineEmoticons.observeForever(count)
        val second = System.currentTimeMillis() + 1000
        Screens.idleUntil(clockMs = 20) { System.currentTimeMillis() > second }
        EmoticonManager.instance.mineEmoticons.removeObserver(count)
        assertTrue("an empty list is asked for once, not again after each empty answer", lists <= 2)
        assertTrue(panel()!!.height > 0 && panel()!!.width == fragment.requireView().width) // the sheet spans the screen; a floating one wraps its rows
        val tiles = panel()!!.adapter!!.itemCount
        val picker = SelectorProviders.getInstance().selectorConfig?.onResultCallListener
        tile(0)!!.performClick()
        Screens.idleUntil { SelectorProviders.getInstance().selectorConfig?.onResultCallListener.let { it != null && it !== picker } }
        val picture = File.createTempFile("meme", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png")))
        Screens.idleUntil(clockMs = 20) { panel()!!.adapter!!.itemCount == tiles + 1 && tile(1) != null } // my newest emoticon follows the add tile
        val meme = server().call(UserInfoManager.instance.token, "GET", "/platform/secret/meme", null).getAsJsonObject("content")
            .getAsJsonArray("list").single().asJsonObject.get("objectId").asString
        tile(1)!!.performClick()
        Screens.idleUntil { server().imMessages().any { it.get("groupID")?.asString == id && it.getAsJsonObject("faceElem")?.get("data")?.asString.orEmpty().contains(meme) } }
    }

    /** A picture needs the group media level, which a new user has (the session loads the level): the picked photo is sent. */
    @Test
    fun sendsPictureAtLevel() {
        val id = group("13900000531")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Screens.idleUntil { UserInfoManager.instance.currentUserLevel > 0 }
        val fragment = card(id)
        fragment.binding!!.layoutInput.ivEndSecond.performClick()
        Screens.idleUntil { SelectorProviders.getInstance().selectorConfig?.onResultCallListener != null }
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        Screens.idleUntil { server().imMessages().any { it.get("groupID")?.asString == id && it.get("contentType").asInt == 102 } }
    }

    /** The card's bell mutes the group's messages. */
    @Test
    fun mutesGroup() {
        val id = group("13900000541")
        val fragment = card(id)
        Screens.idleUntil { fragment.chatViewModel.conversationInfoLiveData.value != null }
        fragment.binding!!.ivMute.performClick()
        Screens.idleUntil { Groups.recvMsgOpt(id) != 0 }
    }

    private fun server() = StandInApp.server

    /** A group another user made with the current user (phones [phone] and the next one) in it, IM signed in. */
    private fun group(phone: String): String {
        val peer = Users.signIn(phone, "阿花")
        val me = Users.signIn((phone.toLong() + 1).toString(), "小猫", current = true)
        val id = Groups.create(peer, "周末爬山", me)
        Users.signInToIm()
        return id
    }

    /** The group's chat card, shown as the current card of the deck. */
    private fun card(id: String): GroupChatFragment {
        var conversation: ConversationInfo? = null
        MainScope().launch { conversation = OpenIMManager.getGroupConversation(id).data }
        Screens.idleUntil { conversation != null }
        val card = CardData.GroupChat(conversation)
        val fragment = GroupChatFragment().apply { arguments = Bundle().apply { putParcelable("card_data", card) } }
        Groups.host().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        MainPanel.getInstance().currentCard.value = card
        Screens.idleUntil(clockMs = 20) { fragment.binding?.let { "周末爬山" in Screens.texts(it.root) } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 600 ms of the clock's start are ignored
        return fragment
    }
}
