/*
 * Backs a developer screen through data binding, exposing the current user, IDs and a flag cached
 * in preferences, an environment label and the accumulated API log. clickCardByWorkId fetches a
 * work for a work ID and user ID and turns it into a CardData variant. That card goes to
 * MainPanel, and a matching fragment is posted through fragmentLiveData for the screen to show.
 * setHostMode stores a new API host, tears down push, websocket and account state, then restarts
 * the app process so the new host is used.
 */
package com.galvafen.miao.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.SingleLiveData
import com.galvafen.base.runDelayed
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ExtInfoBean
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.EmptyCardFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.bottle.BottleWorkCardFragment
import com.galvafen.miao.home.chat.ChatCardFragment
import com.galvafen.miao.home.star.StarSignFragment
import com.galvafen.miao.other.TPNSManager
import com.galvafen.miao.user.mine.sport.SportCardFragment
import com.galvafen.miao.wss.WebsocketManager
import kotlinx.coroutines.launch

class DevelopViewModel : ObservableViewModel() {
    val userInfo = ObservableParcelable(UserInfoManager.getInstance().currentUserInfo)
    /**
     * Computed once from apiHost: a host containing "test" offers a switch to the online
     * environment, and any other host offers the test environment.
     */
    val switchServiceText: ObservableField<String> by lazy { ObservableField("切换到${if (apiHost.contains("test")) "线上环境" else "测试环境"}") }
    /**
     * Read from preferences only at construction, so IDs saved by clickCardByWorkId appear here
     * only after the view model is recreated.
     */
    val cachedWorkId = ObservableField(SPStaticUtils.getString("JUI7878^&*hbbhsd", ""))
    val cachedUserId = ObservableField(SPStaticUtils.getString("HJJH&&^%\$\$###NNNN", ""))
    /**
     * Defaults to "-1" when nothing has been stored under this key.
     */
    val savedFlag = ObservableField(SPStaticUtils.getString("hpyH&&^%\$\$###NNNN", "-1"))
    val environmentText = ObservableField("\n当前环境: ")

    val isDebug: Boolean by lazy { GlobalConfig.isDev() }
    val apiHost: String by lazy { GlobalConfig.API_HOST }
    /**
     * Joins every logMap value between dashed separator lines; being lazy, entries added after
     * first access are not included.
     */
    val apiLog: String by lazy {
        var logs = ""
        for ((key, value) in GlobalConfig.logMap) {
            logs += "----------------------------------------\n$value\n----------------------------------------"
        }
        logs
    }

    /**
     * Receives the fragment built by clickCardByWorkId, matching the card sent to MainPanel.
     */
    val fragmentLiveData = SingleLiveData<Fragment>(null)

    init {
        val isCheckUpdate = ObservableBoolean(false)
        val isHaoKan = TextUtils.equals("debugRelease", "release")
        // The checks run in order: preprod host, then isHaoKan, then isDebug. For example, a dev
        // build on any other host gets "测试环境".
        environmentText.set("\n当前环境: " + if (apiHost.contains("http://platform-preprod.example")) "预发布环境" else if (isHaoKan) "测试版线上环境" else if (isDebug) "测试环境" else "线上环境")
    }

    /**
     * Both IDs are saved before the request. Each must parse as a Long, because toLong throws on
     * other text inside the coroutine and no card is shown.
     */
    fun clickCardByWorkId(view: View, workId: String, userId: String) {
        SPStaticUtils.put("JUI7878^&*hbbhsd", workId)
        SPStaticUtils.put("HJJH&&^%\$\$###NNNN", userId)
        viewModelScope.launch(NetCoroutineException()) {
            var cardData: CardData = CardData.Empty
            val workRsp = Api.api(IWorkApi::class.java).getMessageChatInfo(workId.toLong(), userId.toLong())
            // Null content throws with the server message, ending the coroutine before any card or
            // snackbar appears.
            val messageBean = workRsp.content ?: throw Throwable(workRsp.message)
            val works = messageBean.works
            // A missing works object or special value counts as 0 and goes to the else branch.
            // That branch yields a Chat card only when fromUserId is set, otherwise the card stays
            // Empty.
            when (works?.special ?: 0) {
                2 -> {
                    val bottleWorkBean = messageBean.works!!
                    cardData = CardData.Bottle(bottleWorkBean)
                }
                101 -> {
                    // This branch makes a second request and attaches its content as extInfo
                    // before wrapping the works object as StarSign.
                    val starSignCookieBean = Api.api(IWorkApi::class.java).loadStarSignWorks().content
                    works?.extInfo = ExtInfoBean(starSignCookieBean)
                    if (works != null) {
                        cardData = CardData.StarSign(works)
                    }

                }
                else -> {
                    if (messageBean.fromUserId != null) {
                        cardData = CardData.Chat(messageBean)
                    }
                }
            }
            // Each fragment receives its card payload under its own argument key, and
            // SportCardFragment gets no arguments.
            MainPanel.getInstance().showCard(cardData, 1)
            val fragment: Fragment = when (cardData) {
                is CardData.Empty -> EmptyCardFragment()
                is CardData.Bottle -> {
                    val fragment0 = BottleWorkCardFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("keyBottleWork", cardData.bottle)
                    fragment0.arguments = bundle
                    fragment0
                }
                is CardData.Chat -> {
                    val fragment1 = ChatCardFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("keyChatCard", cardData.message)
                    fragment1.arguments = bundle
                    fragment1
                }
                is CardData.StarSign -> {
                    val fragment1 = StarSignFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("keyStarSign", cardData.works)
                    fragment1.arguments = bundle
                    fragment1
                }
                is CardData.Sport -> SportCardFragment()
            }
            // Assigning value directly works because viewModelScope runs on the main dispatcher.
            fragmentLiveData.value = fragment
            val snackbarUtils = SnackbarUtils.with(view)
            snackbarUtils.setMessage("已发送卡片到首页，下方也已加载卡片成功，如展示异常切回首页查看卡片")
            snackbarUtils.setBgColor(-0xd44a00)
            snackbarUtils.setMessageColor(-0x1)
            snackbarUtils.show()
        }
    }

    fun setHostMode(activity: DevelopActivity, host: String) {
        // Written with commit so the host is persisted before the process is killed below.
        SPStaticUtils.put("key_host_name", host, true)
        TPNSManager.getInstance().unbindPush(viewModelScope)
        viewModelScope.launch(NetCoroutineException()) {
            // Uses 0 as the user ID when no user is logged in.
            AccountWrapper.getInstance().unbindTPNS(
                UserInfoManager.getInstance().tPnsToken,
                UserInfoManager.getInstance().currentUserInfo?.userId ?: 0
            )
        }
        TPNSManager.getInstance().unbindPush(viewModelScope)
        WebsocketManager.getInstance().close()
        AccountWrapper.getInstance()
            .clearAccount()
        // Relaunch the app in a fresh task, then kill the current process
        runDelayed(activity, 200) {
            val packageManager = activity.packageManager
            // If no launch intent exists, nothing is started but the process is still killed.
            val intent = packageManager.getLaunchIntentForPackage(activity.packageName)
            intent?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(this)
            }
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
