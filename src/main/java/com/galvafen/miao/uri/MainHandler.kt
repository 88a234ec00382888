/*
 * Routes app-internal links to screens and home-panel cards. handleUrl parses the string with
 * Uri.parse and opens http and https links in WebViewActivity. Only links with the maozhua scheme
 * go on to the host switch, where each host picks a dialog, an activity or a card insertion, and
 * query parameters supply any further choice. Most branches look up the foreground activity
 * through BaseApp.instance.currentActivity and skip the action when that is null or has the wrong
 * type. The Boolean result says whether the link was consumed: true for every listed maozhua host
 * even if nothing was shown, and false for other schemes and unlisted hosts.
 */
package com.galvafen.miao.uri

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.BaseActivity
import com.galvafen.base.BaseApp
import com.galvafen.base.UrlHandler
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.miao.account.SettingUpActivity
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.gotoGame
import com.galvafen.miao.extension.openGroupCreate
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.conversations.ConversationFragment
import com.galvafen.miao.home.friend.FriendContainerFragmentDialog
import com.galvafen.miao.home.group.GroupProfileFragment
import com.galvafen.miao.publish.DialogSuperCode
import com.galvafen.miao.publish.NewPublishFragment
import com.galvafen.miao.user.certification.UserCertificationActivity
import com.galvafen.miao.user.mine.MineCardFragment
import com.galvafen.miao.user.other.OtherCardFragment
import com.galvafen.miao.user.vip.VipPriceCardFragment
import com.galvafen.miao.webview.WebViewActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * A singleton object with no fields, so it keeps no state between calls; every decision comes from
 * the url argument and the current activity.
 */
object MainHandler : UrlHandler {
    override fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // A web link opens in the in-app web view and then falls through to the scheme check
        // below, which returns false for it because its scheme is not maozhua.
        if (uri.scheme == "http" || uri.scheme == "https") {
            WebViewActivity.open(url, false)
        }
        if (uri.scheme != "maozhua") {
            return false
        }
        val host = uri.host
        Log.d("UriHandler", "handleUrl() called with: url = $uri ," + host)
        when (host) {
            "conversations" -> {
                // showDialog is called on BaseActivity itself, so these branches do no activity
                // lookup of their own.
                BaseActivity.showDialog(ConversationFragment())
                return true
            }

            "personalCenter" -> {
                BaseActivity.showDialog(MineCardFragment())
                return true
            }

            "superCode" -> {
                BaseActivity.showDialog(DialogSuperCode())
                return true
            }

            "openVip" -> {
                // The safe cast yields null both when no activity is current and when it is not a
                // FragmentActivity; either way the branch still returns true.
                val activity = BaseApp.instance.currentActivity as? FragmentActivity
                if (activity != null) {
                    VipPriceCardFragment.show2(activity)
                }
                return true
            }

            "openNotifyPermission" -> {
                val activity = BaseApp.instance.currentActivity as? FragmentActivity
                if (activity != null) {
                    PermissionDialog.showNotice(null, activity)
                }
                return true
            }

            "publish" -> {
                BaseActivity.showDialog(NewPublishFragment())
                return true
            }

            "find" -> {
                // The page address is the configured H5 host with "/discover" appended.
                WebViewActivity.open(GlobalConfig.H5_HOST + "/discover", false)
                return true
            }

            "home" -> {
                // With no current activity the link is still reported as handled.
                val activity = BaseApp.instance.currentActivity ?: return true

                // Inside MainActivity, going home means dismissing every DialogFragment held by
                // its supportFragmentManager. dismissAllowingStateLoss avoids the exception a
                // normal dismiss throws after the activity state has been saved.
                if (activity is MainActivity) {
                    val fragments = activity.supportFragmentManager.fragments
                    fragments.filterIsInstance<DialogFragment>().forEach {
                        it.dismissAllowingStateLoss()
                    }
                } else {
                    // From any other activity a new MainActivity is started with a plain intent
                    // that sets no flags.
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                return true
            }

            "setting" -> {
                val activity = BaseApp.instance.currentActivity
                if (activity != null) {
                    activity.startActivity(Intent(activity, SettingUpActivity::class.java))
                }
                return true
            }
            "userAuth" -> {
                val activity = BaseApp.instance.currentActivity
                if (activity != null) {
                    activity.startActivity(Intent(activity, UserCertificationActivity::class.java))
                }
                return true
            }

            "game" -> {
                // A game link without a url parameter is consumed without doing anything.
                val url = uri.getQueryParameter("url") ?: return true
                val activity = BaseApp.instance.currentActivity as? FragmentActivity
                if (activity != null) {
                    activity.gotoGame(url, false, true, false)
                }
                return true
            }

            "friend" -> {
                val dialog = FriendContainerFragmentDialog()
                // "item" is optional; when it is absent the dialog gets no arguments at all.
                val item = uri.getQueryParameter("item")
                if (item != null) {
                    val args = Bundle()
                    // Non-numeric values fall back to 0, so item=abc and item=0 both set init_item
                    // to 0, while item=2 sets 2.
                    args.putInt("init_item", item.toIntOrNull() ?: 0)
                    dialog.arguments = args
                }
                BaseActivity.showDialog(dialog)
                return true
            }

            "group" -> {
                // A missing or non-numeric type becomes null and lands in the else branch, which
                // only logs.
                val type = uri.getQueryParameter("type")?.toIntOrNull()
                when (type) {
                    0 -> {
                        val current = BaseApp.instance.currentActivity ?: return true
                        val activity = current as? FragmentActivity
                        if (activity == null) {
                            logDevMessage("group Activity is null", "com.galvafen.miao")
                            return true
                        }
                        val groupId = uri.getQueryParameter("id")
                        // Without an id this branch shows nothing but still returns true.
                        if (groupId != null) {
                            GroupProfileFragment().showGroup(activity.supportFragmentManager, groupId)
                        }
                    }

                    1 -> {
                        val activity = BaseApp.instance.currentActivity as? FragmentActivity
                        // The activity is wrapped in a WeakReference and read back at once;
                        // openGroupCreate runs only when the current activity is a
                        // FragmentActivity.
                        WeakReference(activity).get()?.let {
                            it.openGroupCreate()
                        }
                    }

                    else -> {
                        logDevMessage("group 暂无页面", "com.galvafen.miao")
                    }
                }
                return true

            }
            "otherCenter" -> {
                val current = BaseApp.instance.currentActivity ?: return true
                val activity = current as? FragmentActivity
                if (activity == null) {
                    logDevMessage("otherCenter Activity is null", "com.galvafen.miao")
                    return true
                }
                // The id must parse as a Long: id=42 shows the card for uid 42, while a missing or
                // malformed id shows nothing.
                val uid = uri.getQueryParameter("id")?.toLongOrNull()
                if (uid != null) {
                    OtherCardFragment.show(activity.supportFragmentManager, uid, null)
                }
                return true
            }
            "card" -> {
                // A missing or non-numeric type ends the card branch early with true, before the
                // debug log is written.
                val type = uri.getQueryParameter("type")?.toIntOrNull() ?: return true
                Log.d("UriHandler", "handleCardRouter() called with: uri = $uri ," + type)
                when (type) {
                    // 星座运势
                    101 -> {
                        // runBlocking blocks the calling thread until the suspend call on
                        // MainPanel returns, so the card has been inserted before handleUrl
                        // returns.
                        runBlocking(EmptyCoroutineContext) {
                            MainPanel.getInstance().insertCard(CardData.StarSign())
                        }
                    }

                    // 自定义卡片
                    102 -> {
                        val url = uri.getQueryParameter("url")
                        if (url != null) {
                            runBlocking(EmptyCoroutineContext) {
                                MainPanel.getInstance().insertCard(CardData.Web(url))
                            }
                        }
                    }
                    // 运动步数
                    103 -> runBlocking(EmptyCoroutineContext) { MainPanel.getInstance().insertCard(CardData.Sport()) }
                    // KOLA 排行榜
                    104 -> runBlocking(EmptyCoroutineContext) { MainPanel.getInstance().insertCard(CardData.KolaRanking("", "")) }
                    // Types 105 and 106 insert their cards the same way as 103 and 104, each in
                    // its own blocking call.
                    105 -> runBlocking(EmptyCoroutineContext) { MainPanel.getInstance().insertCard(CardData.Sign()) }
                    106 -> runBlocking(EmptyCoroutineContext) { MainPanel.getInstance().insertCard(CardData.CityGroupChat()) }
                    // 名人排行榜
                    108 -> runBlocking(EmptyCoroutineContext) { MainPanel.getInstance().insertCard(CardData.FamousRanking) }
                    // 问答卡片
                    2 -> {
                        // Card type 2 needs a numeric work_id; it is wrapped in a
                        // CheckResStatusReq and handed to loadWorkAndInsert.
                        val workId = uri.getQueryParameter("work_id")?.toLongOrNull()
                        if (workId != null) {
                            runBlocking(EmptyCoroutineContext) {
                                // TODO 避免同一个帖子多次加载 /qa/select
                                MainPanel.getInstance().loadWorkAndInsert(CheckResStatusReq(10, workId, null), 1)
                            }
                        }
                    }
                    // 聊天页面
                    107 -> {
                        // The work_id parameter supplies friendId and fUId supplies targetId; both
                        // must parse as Long, otherwise no chat request is emitted.
                        val friendId = uri.getQueryParameter("work_id")?.toLongOrNull()
                        val targetId = uri.getQueryParameter("fUId")?.toLongOrNull()
                        if (friendId != null && targetId != null) {
                            runBlocking(EmptyCoroutineContext) {
                                MainPanel.getInstance().emitChatRequest(friendId, targetId)
                            }
                        }
                    }

                    else -> {
                        // Unknown card types are only logged, yet the branch still returns true.
                        Log.d("UriHandler", "handleCardRouter() not support called with: uri = $uri")
                    }
                }
                return true

            }
        }
        // Reached for maozhua links whose host matches no branch, including links that have no
        // host.
        return false
    }
}
