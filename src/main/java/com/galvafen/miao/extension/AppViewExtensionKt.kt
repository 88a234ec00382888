/*
 * Top-level helpers for views, activities and user data: sign-in-gated clicks, Glide downloads and
 * avatar loading, entry to group creation and web games, clickable agreement text, and builders
 * for toasts, snackbars, tip dialogs, menus and label chips. Several helpers find the foreground
 * screen through BaseApp.instance.currentActivity. Others need a FragmentActivity receiver. Dialog
 * helpers set a confirm or title click with setOnDelayClick and then call show(). gotoGame runs a
 * real-name check in lifecycleScope and hands the result to launchGame. launchGame either opens
 * the web view or starts certification through a ResultApiFragment and acts in that fragment's
 * result callback.
 */
package com.galvafen.miao.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.galvafen.base.BaseApp
import com.galvafen.base.R
import com.galvafen.base.ellipsizeTo
import com.galvafen.base.inflateView
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.R as ApiR
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOss
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.maozhua.api.bean.Label
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.RealNameAuthResp
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.userMark
import com.galvafen.miao.base.ResultApiFragment
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.binding.requestListener
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.BottomMenuDialog
import com.galvafen.miao.dialog.TipDialog
import com.galvafen.miao.dialog.TipHorizontalDialog
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.friend.group.GroupCreateActivity
import com.galvafen.miao.home.group.GroupProfileFragment
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.user.certification.UserCertificationActivity
import com.galvafen.miao.user.mine.level.WebviewBottomDialog
import com.galvafen.miao.user.other.OtherCardFragment
import com.galvafen.miao.webview.WebViewActivity
import com.galvafen.views.BottomItem
import com.galvafen.views.DialogWrapper
import com.galvafen.views.LoadingWrapper
import com.galvafen.views.ait.GroupAitItem
import com.galvafen.views.ait.TextWithAits
import com.galvafen.views.ait.UserAitItem

import jp.wasabeef.glide.transformations.CropCircleTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

import java.io.File
import java.lang.ref.WeakReference

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Stores 600L under R.id.v_click_delay on the view, then installs a plain click listener; this
 * listener does not read that tag itself.
 */
fun View.clickWithTriggerBySignIn(source: String = "", block: (v: View) -> Unit) {
    setTag(R.id.v_click_delay, 600L)
    setOnClickListener {
        // block runs only when checkSignInError returns false; source appears only inside the
        // message passed to that check.
        if (!MainPanel.getInstance().checkSignInError("点击事件重新登录: $source")) {
            block.invoke(it)
        }
    }
}

/**
 * Suspends until Glide has fetched url as a File. It resumes with the file on success and with
 * null on load failure. If the load is cleared before either callback, nothing resumes and the
 * coroutine waits until it is cancelled.
 */
suspend fun download(url: String) = suspendCancellableCoroutine<File?> {
    // Glide is started from the current activity, so if that is not a FragmentActivity the
    // coroutine resumes with null at once and the return skips the Glide call.
    val ctx = BaseApp.instance.currentActivity as? FragmentActivity ?: run {
        it.resume(null)
        return@suspendCancellableCoroutine
    }
    Glide.with(ctx)
        .asFile()
        .load(url)
        .into(object : CustomTarget<File>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                it.resume(null)
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                it.resume(resource)
            }
        })
}

/**
 * Chooses a color resource. SVIP wins over VIP, and VIP uses color_ff6a2f00 instead of color_vip
 * when checkColorReverse is set. defaultColor must itself be a color resource id, because every
 * branch goes through RWrapper.getColor. Example: VIP, not SVIP, with checkColorReverse true gives
 * color_ff6a2f00.
 */
fun UserInfo.getNameColor(
    defaultColor: Int, checkColorReverse: Boolean = false
): Int {
    val finalColor = when {
        isMemberBySVip -> R.color.color_svip
        isUserVip -> if (checkColorReverse) R.color.color_ff6a2f00 else R.color.color_vip
        else -> defaultColor
    }
    return RWrapper.getColor(finalColor)
}

/**
 * Opens GroupCreateActivity only when the user's level is at least groupsCreateLevelLimit and the
 * owned group count is below groupsMaxLimit. Example: with a limit of 10, level 9 gets the level
 * tip dialog and returns.
 */
fun FragmentActivity.openGroupCreate() {
    val activity = WeakReference(this).get() ?: return
    val level = UserInfoManager.getInstance().currentUserLevel
    val config = GlobalConfig.config
    if (level < config.groupsCreateLevelLimit) {
        activity.showLevelTipDialog("升级为" + config.groupsCreateLevelLimit.formatLevel() + "\n才可创建群聊")
        return
    }
    // A null owned-group list counts as zero through intOrZero, so the size limit never blocks
    // creation before that list has a value.
    if (OpenIMManager.ownedGroups.value?.size.intOrZero >= config.groupsMaxLimit) {
        showToast("群聊创建数量已达上限，无法创建")
        return
    }
    activity.startActivity(Intent(activity, GroupCreateActivity::class.java).apply {
        // The String? cast picks the String overload of putExtra; a bare null would match several
        // overloads and not compile.
        putExtra("321TYUS78^&*(", null as String?)
        putExtra("132^&T^&*(", null as String?)
    })
}

/**
 * When isReal is false, starts UserCertificationActivity with need_adult set and opens the game
 * only if the returned response says adult. When isReal is true, opens the game directly if
 * isAdult or canUnderageEnter holds, and otherwise shows a toast. The parameter it is the host
 * activity.
 */
private fun launchGame(
    isReal: Boolean, isShowRestrict: Boolean, isAdult: Boolean, canUnderageEnter: Boolean, url: String, it: FragmentActivity
){
    if (!isReal) {
        //去真实认证
        val intent = Intent(it, UserCertificationActivity::class.java).apply {
            putExtra("show_restrict_dialog", isShowRestrict)
            putExtra("need_adult", true)
        }
        // The fragment gets resultCallback and intent before it is added without a container.
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        ResultApiFragment().apply {
            // Inside this callback, it is the activity result, not the host activity; a non-OK
            // result, a missing resp or a non-adult resp opens nothing.
            resultCallback = {
                val data = it?.data
                if (it?.resultCode == Activity.RESULT_OK) {
                    // API 33 adds the typed getParcelableExtra. Older releases use the untyped
                    // call plus a safe cast, so an extra of another type becomes null.
                    val resp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getParcelableExtra("resp", RealNameAuthResp::class.java)
                    } else {
                        data?.getParcelableExtra<Parcelable>("resp") as? RealNameAuthResp
                    }
                    if (resp?.isAdult() == true) {
                        // If the URL can't be parsed, toHttpUrlOrNull returns null and nothing
                        // opens. Otherwise window_mode=full is added, for example a URL with no
                        // query gains ?window_mode=full.
                        url.toHttpUrlOrNull()?.newBuilder()?.run {
                            //全屏
                            addQueryParameter("window_mode", "full")
                            WebViewActivity.open(this.toString(), true)
                        }
                    }
                }
            }
            this.intent = intent
            it.supportFragmentManager.beginTransaction().add(this, "ResultApiFragment")
                .commitAllowingStateLoss()
        }
    } else {
        if (isAdult || canUnderageEnter) {
            url.toHttpUrlOrNull()?.newBuilder()?.run {
                //全屏
                addQueryParameter("window_mode", "full")
                WebViewActivity.open(this.toString(), true)
            }
        } else {
            ToastWrapper.showToast("暂不对未成年人开放哦～")
        }
    }
}

//跳转游戏
fun FragmentActivity.gotoGame(
    url: String,
    isShowAlertDialog: Boolean,
    isShowRestrict: Boolean,
    canUnderageEnter: Boolean
) {

    lifecycleScope.launchWithLoading {
        //检查是否实名认证
        Api.api(IAccountApi::class.java).checkRealNameAuth().run {
            // The loading wrapper is dismissed as soon as the check returns, before any toast,
            // dialog or navigation.
            LoadingWrapper.instance.dismiss()
            if (!isActionSuccess) {
                ToastWrapper.showToastRes(ApiR.string.api_net_error)
            } else {
                // Both flags fall back to false when content is not a RealNameAuthResp, so a
                // success with an odd payload is treated as unverified.
                val status = (content as? RealNameAuthResp)?.status.booleanOrFalse
                val isAdult = (content as? RealNameAuthResp)?.isAdult().booleanOrFalse
                // The prompt appears only when the caller asks for it and the user is not
                // verified. Confirming calls launchGame with status false, which starts
                // certification. Every other case calls launchGame directly.
                if (isShowAlertDialog && !status) {
                    TipDialog(
                        this@gotoGame, ConfirmParams("请先完成实名认证", button = "前往", cancel = "取消")
                    ).apply {
                        // Only the confirm button is set here; cancel keeps the dialog's own
                        // handling.
                        binding?.confirmButton?.setOnDelayClick {
                            launchGame(status, isShowRestrict, isAdult, canUnderageEnter, url, this@gotoGame)
                            dismiss()
                        }
                    }.show()
                } else {
                    launchGame(status, isShowRestrict, isAdult, canUnderageEnter, url, this@gotoGame)
                }
            }
        }
    }
}


//带点击事件的TextView
@Suppress("DEPRECATION")
fun initPrivacyTextView(textView: TextView) {
    //设置超链接
    val cs = textView.text ?: ""
    // Spans are set on a builder copy and only shown once it is assigned back to the TextView at
    // the end.
    val ss = SpannableStringBuilder(cs)
    // 1. 定位各个协议的起始位置
    val startUserProtocol = cs.indexOf("《用户协议》")
    val startPrivacyPolicy = cs.indexOf("《隐私政策》")
    // The carrier branches below form an else-if chain in the order mobile, unicom, telecom. At
    // most one carrier title gets spans, even if the text contains several.
    val startMobileProtocol = cs.indexOf("《中国移动认证服务条款》")
    val startUnicomProtocol = cs.indexOf("《中国联通认证服务协议》")
    val startTelecomProtocol = cs.indexOf("《中国电信天翼账号服务条款》")
    // 2. 统一点击事件创建函数
    fun clickableSpan(onClick: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The widget is disabled only while onClick runs synchronously, then enabled
                // again.
                widget.isEnabled = false
                onClick.invoke()
                widget.isEnabled = true
            }

            /**
             * The link paint is blue with no underline. Each linked range also gets a
             * ForegroundColorSpan with its own color.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE  // 统一蓝色链接
                ds.isUnderlineText = false  // 去掉下划线
            }
        }
    }

    // 3. 设置移动协议链接（如果找到）
    if (startMobileProtocol != -1) {
        // 12 is the title's length: ten characters plus the two book-title marks.
        val endMobileProtocol = startMobileProtocol + 12  //移动
        ss.setSpan(
            clickableSpan {
                // 执行移动认证跳转
                WebViewActivity.openFullScreen(
                    "《中国移动认证服务条款》",
                    "https://wap.cmpassport.com/resources/html/contract.html"
                )
            },
            startMobileProtocol,
            endMobileProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置移动协议文字颜色
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#30AAFF")),
            startMobileProtocol,
            endMobileProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    } else if (startUnicomProtocol != -1) {
        // 4. 设置联通协议链接（如果找到）
        val endUnicomProtocol = startUnicomProtocol + 12  // "《中国联通认证服务协议》"长度12
        // This title is also ten characters plus two marks, so the end offset is start + 12.
        ss.setSpan(
            clickableSpan {
                // 执行联通认证跳转
                WebViewActivity.openFullScreen(
                    "《中国联通认证服务协议》",
                    "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
                )
            },
            startUnicomProtocol,
            endUnicomProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置联通协议文字颜色
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#30AAFF")),
            startUnicomProtocol,
            endUnicomProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    } else if (startTelecomProtocol != -1) {
        // 5. 设置电信协议链接（如果找到）
        val telecomProtocolLength = "《中国电信天翼账号服务条款》".length
        // The length comes from the literal itself: twelve characters plus two marks gives 14.
        val endTelecomProtocol = startTelecomProtocol + telecomProtocolLength

        ss.setSpan(
            clickableSpan {
                // 执行电信认证跳转
                WebViewActivity.openFullScreen(
                    "《中国电信天翼账号服务条款》",
                    "https://e.189.cn/sdk/agreement/detail.do"
                )
            },
            startTelecomProtocol,
            endTelecomProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置电信协议文字颜色
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#30AAFF")),
            startTelecomProtocol,
            endTelecomProtocol,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

    // 6. 设置用户协议链接
    val endUserProtocol = startUserProtocol + "《用户协议》".length
    // The user agreement and privacy spans have no -1 check, so the text must contain both 《用户协议》
    // and 《隐私政策》.
    ss.setSpan(
        clickableSpan {
            // 执行用户协议跳转
            WebViewActivity.openFullScreen("用户协议", "https://www.legal-docs.example/personaleula")
        },
        startUserProtocol,
        endUserProtocol,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 7. 设置隐私政策链接
    val endPrivacyPolicy = startPrivacyPolicy + "《隐私政策》".length
    ss.setSpan(
        clickableSpan {
            // 执行隐私政策跳转
            WebViewActivity.openFullScreen("隐私政策", "https://www.legal-docs.example/secret_privacy")
        },
        startPrivacyPolicy,
        endPrivacyPolicy,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 8. 设置用户协议和隐私政策文字颜色
    ss.setSpan(
        ForegroundColorSpan(Color.parseColor("#30AAFF")),
        startUserProtocol,
        endUserProtocol,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    ss.setSpan(
        ForegroundColorSpan(Color.parseColor("#30AAFF")),
        startPrivacyPolicy,
        endPrivacyPolicy,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 9. 应用设置到TextView
    textView.text = ss
    // LinkMovementMethod passes touches to ClickableSpan.onClick; without it the links would be
    // drawn but would not respond.
    textView.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Crops the avatar to a circle, with a 2dp yellow border when needBorderVip is set, and shows a
 * gray circle as placeholder and on error. The URL and border flag are cached as a view tag, so
 * repeating the same inputs issues no new request.
 */
fun ImageView.loadAvatar(avatarUrl: String?, size: Float = 0F, needBorderVip: Boolean = false) {
    var avatarSize = size.toInt()
    if (avatarSize <= 0) {
        // A layout width of MATCH_PARENT or WRAP_CONTENT is negative, which keeps avatarSize at or
        // below 0 and skips the sized URL.
        layoutParams?.apply {
            avatarSize = width
        }
    }
    val url = avatarUrl?.transferOssUrl()
    // Example: URL "a" without border gives tag "a_false"; a null avatarUrl gives "null_false".
    val tag = "${url}_$needBorderVip"
    val cur = getTag(com.galvafen.miao.R.id.avatar)
    // The tag is set before the load starts, so a later call with the same arguments returns here
    // even if that earlier load failed.
    if (cur == tag) {
        return
    }
    setTag(com.galvafen.miao.R.id.avatar, tag)
    var finalUrl = url
    if (avatarSize > 0) {
        // The same size is passed for width and height, giving a square request.
        finalUrl = AliOss.generateSizeUrl(finalUrl, avatarSize, avatarSize)
    }
    val builder = Glide.with(this).load(finalUrl)
        .placeholder(RWrapper.getDrawable(R.drawable.draw_circle_gray))
        .error(RWrapper.getDrawable(R.drawable.draw_circle_gray))
    // 黄色边框
    val borderDrawable by lazy {
        CropCircleWithBorderTransformation(
            SizeUtils.dp2px(2F), RWrapper.getColor(com.galvafen.views.R.color.color_ait_yellow)
        )
    }
    builder.apply(RequestOptions().transform(if (needBorderVip) borderDrawable else CropCircleTransformation()))
    // requestListener is attached to every avatar request.
    builder.addListener(requestListener)
    builder.into(this)
}

/**
 * Same as loadAvatar with the border off.
 */
fun ImageView.loadAvatarDefault(
    avatarUrl: String?, size: Float = 0F
) = loadAvatar(avatarUrl, size)

/**
 * A null URL starts no load. There is no tag cache or placeholder, unlike loadAvatar.
 */
fun ImageView.loadImage(url: String?) {
    url?.transferOssUrl()?.let { Glide.with(context).load(it).into(this) }
}

/**
 * When feasibleClick is set, tapping a user item opens its card and tapping a group item opens its
 * profile in the current FragmentActivity, but only if the sign-in check passes. Other item types
 * are ignored.
 */
fun TextWithAits.renderAits(textView: TextView, feasibleClick: Boolean) {
    if (feasibleClick) {
        render(textView) { aitItem ->
            if (!MainPanel.getInstance().checkSignInError("@点击事件 ${textView.text}")) {
                (BaseApp.instance.currentActivity as? FragmentActivity)?.let {
                    val fm = it.supportFragmentManager
                    when (aitItem) {
                        is UserAitItem -> OtherCardFragment.show(fm, aitItem.userId, null)
                        is GroupAitItem -> GroupProfileFragment().showGroup(fm, aitItem.id)

                        else -> {

                        }
                    }
                }
            }
        }
    } else {
        render(textView, null)
    }
}

/**
 * A null emoticon list counts as absent (-1), so the add dialog still shows.
 */
fun FragmentActivity.showAddEmoticonDialog(memeId: Long) {
    val isExist = EmoticonManager.getInstance().mineEmoticons.value?.indexOfFirst {
        it.id == memeId
    } ?: -1

    if (isExist != -1) {
        showToast("表情已存在")
    } else {
        DialogWrapper.Builder(
            this,
            content = RWrapper.getString(com.galvafen.miao.R.string.emotion_collect_hint),
            sureText = RWrapper.getString(com.galvafen.miao.R.string.emotion_add),
            sureAction = {
                lifecycleScope.launch(NetCoroutineException()) {
                    // The success toast runs only if collectMineEmoticon returns without throwing;
                    // a failure goes to the NetCoroutineException handler.
                    EmoticonManager.getInstance().collectMineEmoticon(memeId)
                    ToastWrapper.showToast(RWrapper.getString(com.galvafen.miao.R.string.emotion_collect_success))
                }
            }
        ).show()
    }
}

/**
 * A null message shows nothing here, while showSnackbar would show empty text.
 */
fun View.showDarkSnackbar(msg: String?) {
    msg?.let {
        showSnackbar(it, Gravity.CENTER, "#cc000000", "#FFFFFF")
    }
}

/**
 * A null message falls back to a fixed text, so a toast always appears.
 */
fun showToast(msg: String?) {
    ToastUtils.make().run {
        setGravity(Gravity.CENTER, 0, 0)
        setBgColor(Color.parseColor("#cc000000"))
        setTextColor(Color.WHITE)
        show(msg ?: "异常")
    }
}

/**
 *
 * @param gravity 控制Snackbar展示的位置
 * @param bgColor 背景色，非必传
 * @param fontColor 字体颜色，非必传
 */
fun View?.showSnackbar(
    msg: String?, gravity: Int = Gravity.CENTER, bgColor: String? = null, fontColor: String? = null
) {
    // A null receiver returns, because Snackbar.make needs a view.
    if (this == null) return
    val snackBar = Snackbar.make(this, msg ?: "", Snackbar.LENGTH_SHORT)
    snackBar.view.let { view ->
        view.setBackgroundResource(com.galvafen.miao.R.drawable.bg_radius_10)

        bgColor?.let {
            view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
        }

        val originLp = view.layoutParams
        // Replaces the layout params: width wraps the content, height is kept from the original,
        // and other fields are not copied.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            originLp.height
        ).also { it.gravity = gravity or Gravity.CENTER_HORIZONTAL }

        // Only gravity exactly equal to BOTTOM gets the 60dp margin; BOTTOM combined with other
        // flags does not.
        if (gravity == Gravity.BOTTOM) {
            lp.bottomMargin = SizeUtils.dp2px(60F)
        }
        view.layoutParams = lp
        view.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.let {
            (it as? TextView)?.let { textView ->
                textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                textView.gravity = gravity or Gravity.CENTER_HORIZONTAL
                fontColor?.let { color ->
                    textView.setTextColor(Color.parseColor(color))
                }
            }
        }
        snackBar.show()
    }
}

fun View.showLightSnackbar(msg: String?) {
    showSnackbar(msg, Gravity.CENTER, "#80FFFFFF", "#000000")
}

/**
 * Always offers report. It adds dismiss when targetId equals the current user's id as a string,
 * and otherwise adds quit unless cannotQuit is set. Report calls back at once, while dismiss and
 * quit call back only after their confirm dialog.
 */
fun FragmentActivity.showMoreMenuDialog(
    targetId: String,
    cannotQuit: Boolean,
    onRequestListener: (String) -> Unit
) {
    DialogWrapper.instance.showBottomItems(this, mutableListOf<BottomItem>().apply {
        add(
            BottomItem(
                text = RWrapper.getString(com.galvafen.miao.R.string.chat_complain),
                cmd = "report"
            )
        )
        if (TextUtils.equals(targetId, UserInfoManager.getInstance().userId.toString())) {
            add(
                BottomItem(
                    text = RWrapper.getString(com.galvafen.miao.R.string.dismiss),
                    cmd = "OPERATE_DISMISS"
                )
            )
        } else if (!cannotQuit) {
            add(
                BottomItem(
                    text = RWrapper.getString(com.galvafen.miao.R.string.quit),
                    cmd = "OPERATE_QUIT"
                )
            )
        }
    }) {
        when (it) {
            "report" -> {
                onRequestListener("report")
            }

            "OPERATE_DISMISS" -> {
                val dialog = TipHorizontalDialog(
                    this,
                    ConfirmParams(
                        title = "提示",
                        desc = "解散群聊后，群聊成员和群主都将被移出群聊",
                        button = "确认解散",
                        cancel = "我再想想"
                    )
                )
                dialog.binding?.run {
                    confirmButton.setOnDelayClick {
                        // The dialog is dismissed before the callback, so the callback runs with
                        // the dialog already closing.
                        dialog.dismiss()
                        onRequestListener("OPERATE_DISMISS")
                    }
                }
                dialog.show()
            }

            "OPERATE_QUIT" -> {
                val dialog = TipHorizontalDialog(
                    this,
                    ConfirmParams(
                        title = "提示",
                        desc = "退出后无法再接收该群聊消息",
                        button = "确认退出",
                        cancel = "我再想想"
                    )
                )
                dialog.binding?.run {
                    confirmButton.setOnDelayClick {
                        dialog.dismiss()
                        onRequestListener("OPERATE_QUIT")
                    }
                }
                dialog.show()
            }
        }
    }
}

fun Context.showPullBlackDialog(
    nickName: String,
    function: () -> Unit
) {
    // The nickname is cut to 8 via ellipsizeTo before it goes into the title.
    val dialog = TipDialog(
        this, ConfirmParams(
            title = "将“${nickName.ellipsizeTo(8)}”拉黑",
            desc = "对方将无法查看你的动态\n也无法与你互动",
            button = "拉黑",
            cancel = "取消"
        )
    )
    dialog.binding?.run {
        confirmButton.setOnDelayClick {
            dialog.dismiss()
            function.invoke()
        }
    }
    dialog.show()
}

/**
 * isUserVip is checked first, so an SVIP member whose isUserVip is false still has the icon
 * hidden.
 */
fun UserInfo.setVipIcon(imageView: ImageView) {
    if (!isUserVip) {
        imageView.isVisible = false
        return
    }
    imageView.isVisible = true
    imageView.setImageResource(
        if (isMemberBySVip) com.galvafen.miao.R.drawable.ic_svip_logo else com.galvafen.miao.R.drawable.ic_vip_logo
    )
}

/**
 * Clears all children and inflates one TextView per label; a null list leaves the layout empty.
 */
fun LinearLayoutCompat.setLabels(labels: List<Label>?, corners: FloatArray) {
    removeAllViews()
    labels?.forEach { label ->
        val view: TextView = this@setLabels.inflateView(com.galvafen.miao.R.layout.layout_label) as TextView
        view.text = label.text
        label.textColor?.let { textColor ->
            view.setTextColor(runCatching {
                // A text color that fails to parse logs the stack trace and falls back to white.
                Color.parseColor(textColor)
            }.onFailure { it.printStackTrace() }.getOrNull() ?: Color.WHITE)
        }
        // Each background color is parsed on its own, and any that fail become white.
        val bgColors = label.bgColors?.map { color ->
            runCatching {
                Color.parseColor(color)
            }.onFailure { it.printStackTrace() }.getOrNull() ?: Color.WHITE
        }?.toIntArray()
        // Orientation 1 gives a top-to-bottom gradient; any other value gives left-to-right.
        val orientation = when (label.orientation) {
            1 -> GradientDrawable.Orientation.TOP_BOTTOM
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
        val bgDrawable = GradientDrawable(orientation, bgColors)
        bgDrawable.mutate()
        // Each value in corners is doubled into an x/y pair, and GradientDrawable expects eight
        // values, so corners needs four. Example: [4,4,0,0] becomes [4,4,4,4,0,0,0,0].
        bgDrawable.cornerRadii = corners.map { listOf(it, it) }.flatten().toFloatArray()
        view.background = bgDrawable
        addView(view)
    }
}

/**
 * Each child view is optional and skipped if its id is missing. needChange picks textColorPrimary
 * and the reversed VIP color; otherwise the name is white.
 */
fun View.bindUserInfo(userInfo: UserInfo, needChange: Boolean) {
    userInfo.run {
        val tvName = findViewById<TextView>(com.galvafen.miao.R.id.tv_nickname)
        val ivVip = findViewById<ImageView>(com.galvafen.miao.R.id.iv_vip)
        tvName?.text = name.ellipsizeTo(10)
        ivVip?.let { setVipIcon(it) }
        tvName?.setTextColor(
            getNameColor(
                if (needChange) R.color.textColorPrimary else R.color.white,
                checkColorReverse = needChange
            )
        )

        val ivGender = findViewById<ImageView>(com.galvafen.miao.R.id.iv_gender)
        // The gender icon is still set when hidden; only visibility depends on isGenderValid.
        ivGender?.isVisible = isGenderValid
        ivGender?.setImageResource(
            if (isBoy) com.galvafen.miao.R.drawable.ic_boy_logo else com.galvafen.miao.R.drawable.ic_girl_logo
        )

        val labelAge = findViewById<TextView>(com.galvafen.miao.R.id.tv_label_age)
        val desc = birth?.userMark()
        // A null birth or an empty userMark hides the age label.
        if (desc.isNullOrEmpty()) {
            labelAge?.isVisible = false
        } else {
            labelAge?.isVisible = true
            labelAge?.text = desc
            // The selected state is true for anyone not marked as a boy.
            labelAge?.isSelected = !isBoy
        }
    }
}

fun TextView.enableLongClick() {
    // Replaces any long-click listener already on the view.
    setOnLongClickListener(CopyWindowLongClickListener(this))
}

fun FragmentActivity.showLevelTipDialog(
    desc: String,
) {
    val dialog = TipDialog(
        this,
        ConfirmParams(
            title = "暂未解锁",
            desc = desc,
            button = RWrapper.getString(com.galvafen.miao.R.string.i_known),
            cancel = RWrapper.getString(com.galvafen.miao.R.string.learn_more)
        )
    )
    dialog.binding?.run {
        // The title view, not the confirm button, dismisses the dialog and opens
        // WebviewBottomDialog; the buttons keep the dialog's defaults.
        titleView.setOnDelayClick {
            dialog.dismiss()
            WebviewBottomDialog.show(supportFragmentManager)
        }
    }
    dialog.show()
}

fun showBottomMenu(activity: FragmentActivity, data: BottomMenuDialog.DialogData) {
    val dialog = BottomMenuDialog(activity)
    // With no binding the menu is not shown at all.
    val binding = dialog.binding ?: return
    val cancelText = binding.titleText.apply {
        text = data.content
        // The title text is hidden when content is empty.
        isGone = data.content.isEmpty()
    }
    data.icon?.let { icon ->
        binding.titleIcon.run {
            isVisible = true
            val size = SizeUtils.dp2px(96F).toFloat()
            loadOssImgUrl(icon, SizeUtils.dp2px(12F).toFloat(), realWidth = size, realHeight = size)
        }
        // A present icon also centers the title text horizontally.
        cancelText.gravity = Gravity.CENTER_HORIZONTAL
    }

    binding.llExtra.run {
        removeAllViews()
        data.externItems.forEach { item ->
            val child = inflateView(com.galvafen.miao.R.layout.item_dialog_complain)
            // The layout item_dialog_complain must contain tv_item, or the non-null assertion
            // throws.
            val textView = child.findViewById<TextView>(com.galvafen.miao.R.id.tv_item)!!
            // A code of 0 means no custom color, so the layout's text color is kept.
            item.code.takeIf { it != 0 }?.let {
                textView.setTextColor(it)
            }
            textView.text = item.title
            child.setOnDelayClick {
                // The dialog closes before the item's action runs.
                dialog.dismiss()
                item.action.invoke()
            }
            addView(child)
        }
    }
    dialog.show()
}
