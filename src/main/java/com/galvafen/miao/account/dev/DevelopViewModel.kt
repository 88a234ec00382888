/*
 * Backs a developer screen with data-binding fields and click handlers. Fields read saved work and
 * user ids, a host mode and the API host at construction, and init picks the environment label
 * from the host. clickCardByWorkId saves the ids, fetches the work, builds a CardData, inserts it
 * into MainPanel and posts a matching fragment through cardFragmentLiveData. Other handlers query
 * user info, save a host name and restart the app, open a download page or search the log text.
 */
package com.galvafen.miao.account.dev

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.google.gson.reflect.TypeToken
import com.galvafen.base.BaseApp
import com.galvafen.base.SingleLiveData
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ExtInfoBean
import com.galvafen.maozhua.api.business.CheckResStatusReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.logDevMessage
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.EmptyCardFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.UserViewModel
import com.galvafen.miao.home.bottle.BottleWorkCardFragment
import com.galvafen.miao.home.chat.ChatCardFragment
import com.galvafen.miao.home.star.StarSignFragment
import com.galvafen.miao.user.mine.sport.SportCardFragment
import kotlinx.coroutines.launch

class DevelopViewModel : UserViewModel() {

    /**
     * Holds the user as read at construction; it does not follow later changes to the current
     * user.
     */
    val userInfo = ObservableParcelable(UserInfoManager.getInstance().currentUserInfo)
    val apiHost: Lazy<String> = lazy {
        GlobalConfig.API_HOST
    }

    /**
     * The label offers the opposite environment: a host containing "test" offers the online one,
     * any other host offers the test one.
     */
    val switchServiceText = lazy {
        ObservableField("切换到${if (apiHost.value.contains("test")) "线上环境" else "测试环境"}")
    }
    /**
     * The ids and the host mode are reloaded from the same preference keys that clickCardByWorkId
     * writes, so the last input reappears. The host mode defaults to "-1".
     */
    val workId = ObservableField(SPStaticUtils.getString("JUI7878^&*hbbhsd", ""))
    val userId = ObservableField(SPStaticUtils.getString("HJJH&&^%$$###NNNN", ""))
    val hostMode = ObservableField(SPStaticUtils.getString("hpyH&&^%$$###NNNN", "-1"))
    val environmentText = ObservableField("\n当前环境: ")

    val isDebug = lazy { GlobalConfig.isDev }

    /**
     * Wraps each logMap value in dashed lines and joins them with no separator, so entries sit
     * back to back.
     */
    val apiLog = lazy {
        GlobalConfig.logMap.entries.joinToString(prefix = "", separator = "", postfix = "") {
            "----------------------------------------\n${it.value}\n----------------------------------------"
        }
    }

    init {
        val isStandardApi = ObservableBoolean(false)

        // 构建类型是否为 release
        val isRelease = TextUtils.equals("debugRelease", "release")
        // The checks run in order, so a pre-release host wins over the release and debug flags.
        environmentText.set(
            "\n当前环境: " + when {
                apiHost.value.contains("http://platform-preprod.example")
                    -> "预发布环境"

                isRelease -> "测试版线上环境"
                isDebug.value -> "测试环境"
                else -> "线上环境"
            }
        )
    }

    fun clickCardByWorkId(view: View, workId: String, userId: String) {
        // The ids are saved before any parsing, so even input that fails to parse is kept for next
        // time.
        SPStaticUtils.put("JUI7878^&*hbbhsd", workId)
        SPStaticUtils.put("HJJH&&^%$$###NNNN", userId)
        viewModelScope.launch(NetCoroutineException()) {
            // userId 为空时直接按作品ID加载
            if (userId.isEmpty() && workId.isNotEmpty()) {
                // With only a work id, the work is loaded straight into the home panel, then the
                // screen closes.
                MainPanel.getInstance()
                    .loadWorkAndInsert(CheckResStatusReq(10, workId.toLong(), null), 1)
                showToast("成功")
                (view.context as? Activity)?.finish()
                return@launch
            }
            // Both ids go through toLong, so non-numeric text throws here before any request is
            // sent.
            val response = Api.api(IWorkApi::class.java).getMessageChatInfo(workId.toLong(), userId.toLong())
            val info = response.content ?: throw Exception(response.message)
            val works = info.works
            // If works is null, special is null and the else branch is taken. Special 2 gives a
            // bottle card, and 101 fetches star-sign data into extInfo first. Any other value
            // gives a chat card only when fromUserId is set. A null from any branch falls back to
            // Empty.
            val card = when (works?.special) {
                2 -> {
                    CardData.Bottle(info.works!!, false)
                }

                101 -> {
                    val signInfo = Api.api(IWorkApi::class.java).loadStarSignWorks()
                    val starWorks = info.works
                    starWorks?.extInfo = ExtInfoBean(starSignData = signInfo.content)
                    starWorks?.let {
                        CardData.StarSign(it)
                    } ?: CardData.Empty()
                }

                else -> {
                    info.fromUserId?.let { fromUserId ->
                        CardData.Chat(info, 0)
                    }
                }
            } ?: CardData.Empty()
            MainPanel.getInstance().insertCard(card)
            // Each fragment gets the card as a Parcelable under the key its class reads. Sport and
            // Empty cards get no arguments.
            val fragment = when (card) {
                is CardData.Empty -> {
                    EmptyCardFragment()
                }

                is CardData.Bottle -> {
                    BottleWorkCardFragment().apply {
                        val bundle = Bundle()
                        bundle.putParcelable("keyBottleWork", card)
                        arguments = bundle
                    }
                }

                is CardData.Chat -> {
                    ChatCardFragment().apply {
                        val bundle = Bundle()
                        bundle.putParcelable("keyChatCard", card)
                        arguments = bundle
                    }
                }

                is CardData.StarSign -> {
                    StarSignFragment().apply {
                        val bundle = Bundle()
                        bundle.putParcelable("keyStarSign", card)
                        arguments = bundle
                    }
                }

                is CardData.Sport -> {
                    SportCardFragment()
                }

                else -> {
                    EmptyCardFragment()
                }
            }

            cardFragmentLiveData.value = fragment
            SnackbarUtils.with(view)
                .setMessage("已发送卡片到首页，下方也已加载卡片成功，如展示异常切回首页查看卡片")
                .setBgColor(0xFF2BB600.toInt())
                .setMessageColor(Color.WHITE)
                .show()
        }
    }

    fun clickQueryUserInfo(e: EditText) {
        // The field is cleared first, so stale text is not shown while the inherited getUserInfo
        // runs.
        e.setText("")
        viewModelScope.launch {
            val userInfo = getUserInfo()
            e.setText(userInfo)
        }
    }

    fun setHostMode(activity: FragmentActivity, hostName: String?) {
        // 设置 host
        SPUtils.getInstance("").put("key_host_name", hostName, true)
        viewModelScope.launch {
            BaseApp.getInstance().restartApp()
        }
    }

    companion object {

        fun openPgyerLink(channel: Int, view: View) {
            val url = when (channel) {
                0 -> "https://www.pgyer.com/APP_ID_A"
                else -> "https://www.pgyer.com/APP_ID_B"
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Starting the intent only when some activity resolves it avoids a crash on devices
            // with no browser.
            if (intent.resolveActivity(view.context.packageManager) != null) {
                view.context.startActivity(intent)
            }
        }

        fun searchInLog(logEditText: EditText, searchContent: CharSequence) {
            // Only the first match is selected. For text "abcabc" and search "ca", index is 2 and
            // the selection is 2 to 4. An empty search matches at 0 and gives an empty selection.
            val index = logEditText.text.toString()
                .indexOf(searchContent.toString())
            if (index != -1) {
                logEditText.setSelection(index, index + searchContent.length)
                logDevMessage("搜索结果: $index - ${(index + searchContent.length)}", "developer")
            }
        }
    }

    /**
     * Fixed entries come first, then saved ones. distinct keeps each first occurrence, and
     * reversed puts saved entries on top. For fixed [a,b,c,d] and saved [b,e], the list becomes
     * [a,b,c,d,e], then [e,d,c,b,a].
     */
    val webUrlHistoryData: Lazy<MutableList<String>> = lazy {
        mutableListOf<String>().apply {
            val ip = "192.168.0."
            val localHost = "$ip :5173/"
            add("http://$localHost")
            add("https://$localHost")
            add("maozhua://card")
            add("http://192.168.0.78:5173/message_manage?title=%E6%BC%82%E6%B5%81%E7%93%B6%E6%B6%88%E6%81%AF&window_mode=full&show_title_bar=1")


            val json = SPStaticUtils.getString("webUrlHistoryData", "[]")
            val type = object : TypeToken<MutableList<String>>() {}.type
            val urlList = GsonUtils.getGson().fromJson<MutableList<String>>(json, type)
            addAll(urlList)
        }.distinct()
            .reversed()
            .toMutableList()
    }
    /**
     * It is declared after the init block, so it is still unset while init runs and init must not
     * use it.
     */
    val cardFragmentLiveData = SingleLiveData<Fragment?>(null)
}
