package com.galvafen.miao.home.bottle

import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.galvafen.miao.account.ActivityFragmentContainer
import com.galvafen.miao.home.Deck
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.input.InputFragment
import com.galvafen.miao.video.FragmentVideoFull
import com.galvafen.miao.video.TxVideoManager
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the card's list lays out the work's text and its comments below the picture.
@Config(application = StandInApp::class, qualifiers = "w360dp-h1600dp")
class BottleWorkCardTest {
    private lateinit var activity: MainActivity
    private var workId = 0L
    private var me = ""

    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** [author] posts a work; a new user (a [convoy] guard if asked) opens the deck on it. */
    private fun open(author: String = Deck.user(), vararg objects: Map<String, Any>, comment: Map<String, Any>? = null, convoy: Boolean = false): String {
        Deck.post(author, "a work to read", *objects)
        workId = Deck.server.works().last().get("id").asLong
        comment?.let { Deck.server.call(author, "POST", "/platform/api/user/work/comment_push", mapOf("work_id" to workId) + it) }
        me = Deck.signIn()
        if (convoy) {
            Deck.server.setConvoy(Deck.userId(me))
            runBlocking { UserInfoManager.getInstance().loadUserinfo() }
        }
        activity = Deck.start()
        Screens.idleUntil { find<CommentListFragment>()?.view != null }
        return me
    }

    private inline fun <reified T : Fragment> find(): T? = Deck.find<T>(activity)

    private fun comments(): List<JsonObject> =
        Deck.server.call(me, "POST", "/platform/api/user/work/comment_pull/v2", mapOf("work_id" to workId, "rows" to 50))
            .getAsJsonObject("content").getAsJsonArray("comments").map { it.asJsonObject }

    /** Types [text] in the comment input and sends it, as the input panel does. */
    private fun send(text: String) {
        find<WorkContentFragment>()!!.binding!!.tvPreview.performClick()
        Screens.idleUntil { find<InputFragment>()?.binding != null }
        val input = find<InputFragment>()!!.binding!!
        input.editView.setText(text)
        input.tvSend.performClick()
    }

    /** The card shows the work's text and its picture, sized to the screen. */
    @Test
    fun readWorkTextAndPicture() {
        open(Deck.user(), mapOf("type" to 1, "objectId" to "work/pic.png", "width" to 100, "high" to 50))
        Screens.idleUntil { Deck.texts(activity).any { "a work to read" in it } }
        val picture = find<CommentListFragment>()!!.view!!.findViewById<RecyclerView>(R.id.rv_comment)!!.getChildAt(0)
        assertEquals(picture.layoutParams.width / 2, picture.layoutParams.height)
    }

    /** A video work's card sets its video up (play signature of the uploaded file); its full-screen icon opens the video full screen. */
    @Test
    fun videoOpensFullScreen() {
        // The author's app uploaded the video to the VOD service.
        val author = Deck.signIn()
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "ride.mp4").apply { writeBytes(ByteArray(64)) }
        val fileId = runBlocking { TxVideoManager.upload(clip.path) {} }!!
        open(author, mapOf("type" to 2, "objectId" to fileId, "width" to 8, "high" to 8))
        val full = find<CommentListFragment>()!!.requireView().findViewById<View>(R.id.iv_full_video)!!
        Screens.idleUntil { full.hasOnClickListeners() }
        full.performClick()
        val screen = Robolectric.buildActivity(ActivityFragmentContainer::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(fileId, Deck.find<FragmentVideoFull>(screen)!!.requireArguments().getString("file_id"))
    }

    /** The heart below the card likes the work. */
    @Test
    fun likeWork() {
        val me = open()
        find<WorkContentFragment>()!!.binding!!.ivLike.performClick()
        val myId = Deck.userId(me)
        Screens.idleUntil { Deck.server.works().last().getAsJsonArray("_likes")?.any { it.asLong == myId } == true }
    }

    /** Liking the work keeps the comment being typed. */
    @Test
    fun likeKeepsTheDraft() {
        open(comment = mapOf("title" to "by the author"))
        val list = find<CommentListFragment>()!!
        Screens.idleUntil { list.commentAdapter.snapshot().any { it?.comment == "by the author" } }
        find<WorkContentFragment>()!!.binding!!.tvPreview.performClick()
        Screens.idleUntil { find<InputFragment>()?.binding != null }
        find<InputFragment>()!!.binding!!.editView.setText("half a thought")
        find<WorkContentFragment>()!!.binding!!.ivLike.performClick()
        Screens.idleUntil { list.commentAdapter.snapshot().any { it?.isLike == true } }
        assertEquals("half a thought", list.inputViewModel.inputText.value.toString())
    }

    /** A comment is sent from the input panel; the comment's menu replies to it. */
    @Test
    fun commentAndReply() {
        open()
        send("first comment")
        Screens.idleUntil { comments().any { it.get("comment")?.asString == "first comment" } }
        Screens.idleUntil { Deck.texts(activity).any { "first comment" in it } }

        val list = find<CommentListFragment>()!!
        Screens.idleUntil { list.commentAdapter.snapshot().any { it?.comment == "first comment" } }
        list.showMoreMenu(list.commentAdapter.snapshot().first { it?.comment == "first comment" }!!)
        Screens.idleUntil { Screens.dialog() != null }
        assertTrue(Screens.click(Screens.dialog()!!.window!!.decorView, "回复"))
        send("a reply")
        Screens.idleUntil { comments().any { it.get("comment")?.asString == "a reply" && it.has("be_comment_user_info") } }
    }

    /** Tapping a comment likes it; its menu deletes it after the confirmation. */
    @Test
    fun likeAndDeleteComment() {
        open()
        send("to be deleted")
        val list = find<CommentListFragment>()!!
        Screens.idleUntil { list.commentAdapter.snapshot().any { it?.comment == "to be deleted" } }
        val comment = list.commentAdapter.snapshot().first { it?.comment == "to be deleted" }!!
        list.likeComment(comment)
        Screens.idleUntil { comment.getLiked() }

        list.showMoreMenu(comment)
        Screens.idleUntil { Screens.dialog() != null }
        assertTrue(Screens.click(Screens.dialog()!!.window!!.decorView, "删除"))
        Screens.idleUntil { Screens.dialog()?.window?.decorView?.let { Screens.click(it, "删除") || Screens.click(it, "Delete") } == true }
        Screens.idleUntil { comments().none { it.get("comment")?.asString == "to be deleted" } }
    }

    /** The work's report label reports it. */
    @Test
    fun reportWork() {
        val author = Deck.user()
        open(author)
        val label = Screens.texts(activity.binding.pager).first { it == "举报" || it == "Complain" }
        Screens.click(activity.binding.pager, label)
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "诈骗/广告") } == true }
        Screens.idleUntil { Deck.server.reports().any { it.get("kind").asString == "work/report" } }
        assertEquals(workId, Deck.server.reports().last().getAsJsonObject("body").get("workId").asLong)
    }

    /** An emoticon in a comment is collected among my emoticons from the comment's menu. */
    @Test
    fun collectEmoticon() {
        val author = Deck.user()
        val meme = Deck.server.call(author, "POST", "/platform/secret/meme/save", mapOf("objectId" to "meme/cat.png", "width" to 10, "high" to 10))
            .getAsJsonObject("content").get("id").asLong
        val me = open(author, comment = mapOf("comment_type" to 99, "comment_object" to mapOf("object_id" to "meme/cat.png", "meme_id" to meme)))
        val list = find<CommentListFragment>()!!
        Screens.idleUntil { list.commentAdapter.snapshot().any { it?.isEmoticon == true } }
        list.showMoreMenu(list.commentAdapter.snapshot().first { it?.isEmoticon == true }!!)
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "添加该表情") } == true }
        Screens.idleUntil { Deck.server.user(Deck.userId(me)).getAsJsonArray("_memes")?.any { it.asLong == meme } == true }
    }

    /** A comment's menu blocks its author. */
    @Test
    fun blockAuthorFromComment() {
        val author = Deck.user()
        val me = open(author, comment = mapOf("title" to "by the author"))
        val list = find<CommentListFragment>()!!
        Screens.idleUntil { list.commentAdapter.snapshot().any { it?.comment == "by the author" } }
        list.showMoreMenu(list.commentAdapter.snapshot().first { it?.comment == "by the author" }!!)
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "拉黑") } == true }
        Screens.idleUntil {
            Deck.server.call(me, "GET", "/platform/secret/user/blackList", null).getAsJsonArray("content")
                .any { it.asJsonObject.getAsJsonObject("user").get("userId").asLong == Deck.userId(author) }
        }
    }

    /** A guard's label "arrests" the work, past the guard's notice. */
    @Test
    fun arrestWork() {
        open(convoy = true)
        Screens.idleUntil { Screens.click(activity.binding.pager, "Report") }
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "Arrest") } == true }
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "诈骗/广告") } == true }
        Screens.idleUntil { Deck.server.reports().any { it.get("kind").asString == "work/arrest" && it.getAsJsonObject("body").get("workId").asLong == workId } }
    }

    /** An emoticon comment's menu saves its picture to the gallery. */
    @Test
    fun savePicture() {
        // The author's app uploaded the picture to the bucket.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        (URL("http://${Deck.server.address()}/app/meme/cat.png").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true; outputStream.use { png.writeTo(it) }; check(responseCode == 200)
        }
        open(comment = mapOf("comment_type" to 99, "comment_object" to mapOf("object_id" to "meme/cat.png")))
        val list = find<CommentListFragment>()!!
        Screens.idleUntil { list.commentAdapter.snapshot().any { it?.isEmoticon == true } }
        list.showMoreMenu(list.commentAdapter.snapshot().first { it?.isEmoticon == true }!!)
        Screens.idleUntil { Screens.dialog()?.let { Screens.click(it.window!!.decorView, "保存至本地") } == true }
        Screens.idleUntil { ShadowToast.getTextOfLatestToast() == "已保存至本地" }
        val row = shadowOf(activity.contentResolver).insertStatements.last().contentValues
        assertTrue(row.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith("cat.png"))
        assertTrue(row.getAsString(MediaStore.Images.Media.RELATIVE_PATH).endsWith("/Download"))
    }
}
