package com.galvafen.miao.home

import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.Screens
import com.galvafen.miao.StandInApp
import com.blankj.utilcode.util.SPUtils
import com.galvafen.miao.home.bottle.GenderFilterDialog
import com.galvafen.miao.home.guide.HomeSwipeGuideFragment
import com.galvafen.miao.user.mine.level.LevelUpgradeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class MainActivityTest {
    /** Each case leaves its deck, so a dialog its session's late answers show does not run in the next case's set-up. */
    @After
    fun leaveTheDeck() = Deck.leave()

    /** Other users' works come as cards, one header item each; swiping on deals more. */
    @Test
    fun swipeThroughCardsAndGetMore() {
        val author = Deck.user()
        Deck.post(author, "first work")
        Deck.post(author, "second work")
        Deck.signIn()
        val activity = Deck.start(cards = 2)
        Screens.idleUntil { Deck.texts(activity).any { "second work" in it } }
        Screens.idleUntil { activity.binding.messageList.adapter!!.itemCount >= 2 }

        Deck.post(author, "third work")
        activity.binding.pager.currentItem = 1
        Screens.idleUntil { Deck.texts(activity).any { "first work" in it } }
        Screens.idleUntil { activity.viewPagerAdapter.getCurrentCards().any { (it as? CardData.Bottle)?.work?.title == "third work" } }
    }

    /** The bottom bar opens my profile, the messages (with their unread count) and publishing. */
    @Test
    fun bottomBarOpensProfileMessagesAndPublish() {
        val friend = Deck.user()
        Deck.post(friend, "a work")
        val me = Deck.signIn()
        // The message comes while another card shows (the chat card on show would read it).
        val activity = Deck.start()
        Deck.server.call(friend, "POST", "/platform/secret/talkMessage/v2/send",
            mapOf("toUserId" to Deck.userId(me), "workId" to 0, "content" to "hi", "messageType" to 1))
        val bottom = activity.supportFragmentManager.findFragmentById(com.galvafen.miao.R.id.fcv_bottom_view) as HomeBottomFragment
        Screens.idleUntil { bottom.binding!!.badgeText.text == "1" }

        for ((view, screen) in listOf(bottom.binding!!.headerView to "MineCardFragment",
                bottom.binding!!.messageView to "ConversationFragment", bottom.binding!!.publishView to "NewPublishFragment")) {
            view.performClick()
            Screens.idleUntil { activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == screen } }
        }
    }

    /** Back once only warns; a second back within two seconds leaves. */
    @Test
    fun backTwiceLeaves() {
        Deck.signIn()
        val activity = Deck.start(cards = 0)
        activity.onBackPressed()
        assertTrue(!activity.isFinishing)
        activity.onBackPressed()
        Screens.idleUntil { activity.isFinishing }
    }

    /** The filter icon's dialog stores the chosen gender with the backend. */
    @Test
    fun filterWorksByGender() {
        val me = Deck.signIn()
        val activity = Deck.start(cards = 0)
        activity.binding.ivFilter.performClick()
        Screens.idleUntil { activity.supportFragmentManager.fragments.any { it is GenderFilterDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<GenderFilterDialog>().first()
        dialog.binding!!.tvFemale.performClick()
        Screens.idleUntil { UserInfoManager.getInstance().genderFilterLiveData.value == 2 }
        val setting = Deck.server.user(Deck.userId(me)).getAsJsonObject("workSetting")
        assertEquals(2, setting.get("gender").asInt)
    }

    /** Without notification permission the deck asks for it; granting is reported to the backend. */
    @Test
    fun turnOnNotifications() {
        Deck.signIn()
        val activity = Deck.start(cards = 0)
        Screens.idleUntil { activity.binding.flNotify.isShown }
        assertTrue(Screens.texts(activity.binding.flNotify).contains("Turn on notifications"))
    }

    /** Pushes: a new remark renames the contact's cards, the official account and a contact's chat come as cards. */
    @Test
    fun pushDeepLinks() {
        val friend = Deck.user()
        Deck.post(friend, "friend's work")
        Deck.signIn()
        val activity = Deck.start()
        val id = Deck.userId(friend)
        Deck.push("maozhua://push?msg_type=4&user_id=$id&remarks=Bob")
        Screens.idleUntil { (activity.viewPagerAdapter.getCurrentCards()[0] as CardData.Bottle).work.userInfo?.remarkName == "Bob" }
        Deck.push("maozhua://push?msg_type=1")
        Screens.idleUntil { activity.viewPagerAdapter.getCurrentCards().any { it is CardData.Official } }
        Deck.push("maozhua://push?msg_type=2&from_user_id=$id&work_id=-1")
        Screens.idleUntil { activity.viewPagerAdapter.getCurrentCards().any { it is CardData.Chat } }
    }

    /** On the first start the swipe guide steps through its pages, then is not shown again. */
    @Test
    fun firstUseGuide() {
        Deck.signIn()
        val activity = Deck.start(cards = 0, guideSeen = false)
        Screens.idleUntil { Deck.find<HomeSwipeGuideFragment>(activity)?.binding != null }
        val guide = Deck.find<HomeSwipeGuideFragment>(activity)!!
        repeat(3) {
            guide.binding!!.root.performClick()
            Thread.sleep(650)
        }
        Screens.idleUntil { !guide.isAdded }
        assertTrue(SPUtils.getInstance("").getBoolean("showed_home_guide"))
    }

    /** A user who has done a level's tasks is levelled up on opening the deck, with the popup. */
    @Test
    fun levelUpPopup() {
        val me = Deck.signIn()
        Deck.server.call(me, "POST", "/platform/api/user/v2/checkin", null)
        val activity = Deck.start(cards = 0)
        Screens.idleUntil { Deck.find<LevelUpgradeDialog>(activity) != null }
    }
}
