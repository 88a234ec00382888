/*
 * Shows a bottom-sheet dialog with text, photo and video publishing entries, gated by a publish
 * quota, user level, a block end time and a view-count rule. onInitData starts three independent
 * requests: a daily sign-in, the publish status (stored in publishStatus) and the talk-mode
 * config. A level-upgrade event also reloads the publish status. onViewBindingCreated binds the
 * shared UserInfoManager LiveData and publishStatus to the views, and canPublish combines
 * publishStatus with persisted counters to lock or allow each entry. Toggling talk mode writes the
 * server's reply back through applyMessageConfig, and each allowed entry starts PublishActivity
 * and then dismisses.
 */
package com.galvafen.miao.publish

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.R
import com.galvafen.base.collectLatestInScope
import com.galvafen.base.mergeLiveData
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.PublishStatus
import com.galvafen.maozhua.api.business.MessageConfigReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.selectSinglePhoto
import com.galvafen.miao.base.selectSingleVideo
import com.galvafen.miao.base.showAppMessage
import com.galvafen.miao.databinding.FragmentPublishBottomDialogBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.dialog.TalkDescSettingDialog
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewPublishFragment :
    BaseViewBindingDialogFragment<FragmentPublishBottomDialogBinding>(FragmentPublishBottomDialogBinding::inflate) {

    /**
     * The style comes from the base module's R. That is why app drawables and strings below use
     * the fully qualified com.galvafen.miao.R.
     */
    override fun getTheme() = R.style.dialog_bottom

    /**
     * Stays null until loadPublishStatus succeeds, and canPublish returns false while it is null,
     * so every entry starts locked.
     */
    val publishStatus = MutableLiveData<PublishStatus>()

    override fun onInitData() {
        // Each emission of the level-upgrade flow fetches the publish status again.
        UserInfoManager.instance.levelUpgradeEvent.collectLatestInScope(lifecycleScope) {
            loadPublishStatus()
        }
        // A toast and a level reload happen only when the content is present and its result is 1.
        // Any other result, or a failed response, is silent.
        lifecycleScope.launch {
            val response = Api.api(IWorkApi::class.java).dailySign()
            if (response.isSuccess(true)) {
                val content = response.content
                if (content != null && content.result == 1) {
                    ToastWrapper.showToast("签到成功")
                    UserInfoManager.instance.loadUserLevelInfo()
                }
            }
        }
        loadPublishStatus()
        // The three launches are not ordered against each other, and any of them may finish after
        // the views are bound.
        lifecycleScope.launch {
            val response = Api.api(IWorkApi::class.java).getTalkStatus()
            if (response.isSuccess(true)) {
                response.content?.let {
                    applyMessageConfig(it)
                }
            }
        }
    }

    /**
     * Only a successful action with non-null content replaces the value. On failure the previous
     * status, or null, remains.
     */
    private fun loadPublishStatus() {
        lifecycleScope.launch {
            val response = Api.api(IWorkApi::class.java).getPublishStatus()
            if (response.isActionSuccess()) {
                response.content?.let { publishStatus.value = it }
            }
        }
    }

    override fun onViewBindingCreated(binding: FragmentPublishBottomDialogBinding) {
        // With the card-count hint set, back presses and cover clicks cannot close the dialog, so
        // it ends only through an entry that dismisses it.
        isCancelable = !hasCardCountHint()
        binding.vCover.setOnDelayClick {
            if (!hasCardCountHint()) {
                dismissAllowingStateLoss()
            }
        }
        UserInfoManager.instance.userInfo.observe(viewLifecycleOwner) {
            binding.ivAvatar.loadAvatarDefault(it?.photo, SizeUtils.dp2px(42f).toFloat())
            binding.tvNickname.text = it?.nickname
            if (it?.isTalkOpenMode == true) {
                binding.tvTalkMode.text = "聊聊模式"
                binding.tvTalkModeDesc.text = it.talkOpenDesc
                binding.ivTalkMode.setImageResource(com.galvafen.miao.R.drawable.icon_talk_mode_open)
                // The thumb is moved by rewriting its FrameLayout gravity: END for open mode,
                // START otherwise. The params are assigned back so the change is applied.
                val params = binding.vSwitchThumb.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.END
                binding.vSwitchThumb.layoutParams = params
                binding.flTalkModeSwitch.shapeBg.setBgTint(ColorStateList.valueOf(Color.parseColor("#00C97A")))
                binding.ivTalkModeBg.imageTintList = ColorStateList.valueOf(Color.parseColor("#EBFBF4"))
            } else {
                binding.tvTalkMode.text = "静静模式"
                binding.tvTalkModeDesc.text = it?.talkCloseDesc
                binding.ivTalkMode.setImageResource(com.galvafen.miao.R.drawable.icon_talk_mode_close)
                val params = binding.vSwitchThumb.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.START
                binding.vSwitchThumb.layoutParams = params
                binding.flTalkModeSwitch.shapeBg.setBgTint(ColorStateList.valueOf(Color.parseColor("#D9D9D9")))
                binding.ivTalkModeBg.imageTintList = ColorStateList.valueOf(Color.parseColor("#F9F6F2"))
            }
            // A null out time counts as 0, so a user is banned only while blackHouseOutTime is
            // later than now. For example, a time 1000 ms ahead hides the buttons and shows the
            // block info.
            val ban = (it?.blackHouseOutTime ?: 0L) > System.currentTimeMillis()
            binding.ccBtns.isVisible = !ban
            binding.llBlockInfo.isVisible = ban
            // The text is set for any non-null time, including a past one, but llBlockInfo is
            // hidden in that case.
            it?.blackHouseOutTime?.let {
                binding.tvBlockTime.text =
                    getString(com.galvafen.miao.R.string.publish_block_content, TimeUtils.millis2String(it, "MM月dd日 HH:mm"))
            }
        }
        binding.flTalkModeSwitch.setOnDelayClick {
            // The mode sent is switchTalkMode, or 1 when there is no user. The descriptions are
            // sent unchanged.
            val mode = UserInfoManager.instance.currentUserInfo?.switchTalkMode ?: 1
            val openDesc = UserInfoManager.instance.currentUserInfo?.talkOpenDesc
            val closeDesc = UserInfoManager.instance.currentUserInfo?.talkCloseDesc
            // This runs in GlobalScope, so the request and its write-back are not cancelled when
            // the dialog's lifecycle ends.
            GlobalScope.launch(Dispatchers.Main) {
                val req = MessageConfigReq(mode, openDesc, closeDesc)
                val response = Api.api(IWorkApi::class.java).messageConfig(req)
                if (response.isSuccess(true)) {
                    val user = UserInfoManager.instance.currentUserInfo
                    // The check runs before applyMessageConfig overwrites talkMode, so the message
                    // appears only when the mode actually changes. Mode 1 picks the first text and
                    // any other mode picks the second.
                    if (user == null || user.talkMode != mode) {
                        (if (mode == 1)
                            "聊聊开启，尽情愉快畅聊～"
                        else
                            "静静开启，拒绝陌生私信！").showAppMessage()
                    }
                    response.content?.let {
                        applyMessageConfig(it)
                    }
                }
            }
        }
        binding.llTalkModeDesc.setOnDelayClick {
            TalkDescSettingDialog().show(parentFragmentManager, "dialog.talk.desc")
        }
        UserInfoManager.instance.userLevelInfo.observe(viewLifecycleOwner) {
            // A null level counts as 0. At level 5 or above, the count text and progress bar are
            // hidden.
            val level = it?.userLevel ?: 0
            binding.tvLevel.text = "Lv.${level}"
            binding.tvPublishCount.isInvisible = level >= 5
            binding.progress.isGone = level >= 5
        }
        // The count is visible only below level 5 and when not banned. This observer and the one
        // above both write tvPublishCount, so whichever emits last decides.
        mergeLiveData(UserInfoManager.instance.userLevelInfo, UserInfoManager.instance.userInfo) { levelInfo, blockInfo ->
            (levelInfo?.userLevel ?: 0) < 5 && (blockInfo?.blackHouseOutTime ?: 0L) <= System.currentTimeMillis()
        }.observe(viewLifecycleOwner) {
            binding.tvPublishCount.isVisible = it
        }
        UserInfoManager.instance.lvlUpInfo.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            it.getCheckInTask()?.apply {
                // Gives an integer percentage, with total clamped to at least 1 to avoid dividing
                // by zero. For example, progress 2 of total 3 gives 200 / 3 = 66.
                binding.progress.progress = progress * 100 / total.coerceAtLeast(1)
            }
        }
        publishStatus.observe(viewLifecycleOwner) {
            // A limit of 0 or less blanks the text. canPublish treats a negative limit as
            // unlimited, but a limit of 0 blocks unless count is negative.
            if (it.limit <= 0) {
                binding.tvPublishCount.text = ""
            } else {
                binding.tvPublishCount.text = "今日发布次数:${it.count}/${it.limit}"
            }
            // Uses canPublish without a toast, so observers never show messages.
            val lockPhoto = canPublish(false).not()
            arrayOf(binding.ivLockText, binding.ivLockAlbum).forEach {
                it.isVisible = lockPhoto
            }
        }
        // Video is locked when publishing is denied or the level is below levelWorkVideo. For
        // example, threshold 3 and level 2 gives locked.
        mergeLiveData(publishStatus, UserInfoManager.instance.userLevelInfo) { _, levelInfo ->
            canPublish(false).not() || ((levelInfo?.userLevel
                ?: 0) < GlobalConfig.config.levelWorkVideo)
        }.observe(viewLifecycleOwner) {
            binding.ivLockVideo.isVisible = it
        }
        binding.tvHintForCardCount.isVisible = hasCardCountHint()
        // When video publishing is disabled, the entry keeps its space but is hidden and cannot be
        // clicked.
        binding.flVideo.isInvisible = !GlobalConfig.config.enableVideoPublish
        binding.flVideo.isEnabled = GlobalConfig.config.enableVideoPublish

        binding.ivLevelInfo.setOnDelayClick {
            WebViewActivity.open(GlobalConfig.config.levelDescUrl, false)
        }
        binding.flText.setOnDelayClick {
            // Passing true makes a denial show its own toast before returning.
            if (!canPublish(true)) return@setOnDelayClick
            val activity = requireActivity()
            // Each entry passes its type's data under "KeyIsCamera", and the media entries also
            // pass the picked media.
            val type = PublishFragment.Type.TEXT().data
            activity.startActivity(
                Intent(activity, PublishActivity::class.java).apply {
                    putExtra("KeyIsCamera", type)
                }
            )
            dismissAllowingStateLoss()
        }
        binding.flAlbum.setOnDelayClick {
            if (!canPublish(true)) return@setOnDelayClick
            // The activity is captured before the coroutine so that the launch uses the same
            // instance after the permission dialog and picker suspend.
            val activity = requireActivity()
            lifecycleScope.launch {
                if (!PermissionDialog.instance.showPhoto(requireActivity())) {
                    return@launch
                }
                // A null media means the picker was cancelled, so the dialog stays open.
                activity.selectSinglePhoto(true)?.let { media ->
                    val type = PublishFragment.Type.PHOTO().data
                    activity.startActivity(
                        Intent(activity, PublishActivity::class.java).apply {
                            putExtra("KeyIsCamera", type)
                            putExtra("KeyCameraMedia", media)
                        }
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.flVideo.setOnDelayClick {
            if (!canPublish(true)) return@setOnDelayClick
            // The level is checked at click time against the current LiveData value, separately
            // from the lock icon. For example, level 2 with threshold 3 shows the toast and stops.
            val levelInfo = UserInfoManager.instance.userLevelInfo.value
            val level = levelInfo?.userLevel ?: 0
            val threshold = GlobalConfig.config.levelWorkVideo
            if (level < threshold) {
                ToastWrapper.showToast("Lv.${threshold} 即可分享视频")
                return@setOnDelayClick
            }
            val activity = requireActivity()
            lifecycleScope.launch {
                if (!PermissionDialog.instance.showPhoto(requireActivity())) {
                    return@launch
                }
                // As with photos, a null result leaves the dialog open.
                activity.selectSingleVideo()?.let { media ->
                    val type = PublishFragment.Type.Video().data
                    activity.startActivity(
                        Intent(activity, PublishActivity::class.java).apply {
                            putExtra("KeyIsCamera", type)
                            putExtra("KeyCameraMedia", media)
                        }
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Mutates the shared current user in place, turns absent descriptions into empty strings,
     * saves the user and emits it to MainPanel. Does nothing when there is no current user.
     */
    private fun applyMessageConfig(talkStatus: MessageConfigReq) {
        UserInfoManager.instance.currentUserInfo?.let {
            it.talkMode = talkStatus.talkMode
            it.talkOpenDesc = talkStatus.openDesc.orEmpty()
            it.talkCloseDesc = talkStatus.closeDesc.orEmpty()
            UserInfoManager.instance.updateUser(it)
            MainPanel.instance.emitMessageConfigFlow(it)
        }
    }

    companion object

    /**
     * True only when the argument exists and is true; missing arguments give false.
     */
    fun hasCardCountHint(): Boolean {
        return arguments?.getBoolean("show_hint_for_card_count") == true
    }

    /**
     * Works in two regimes. While the intervals list is empty or the persisted work count is below
     * publishValidCount, the server quota decides: no status gives false, a negative limit gives
     * true, and otherwise the result is count < limit. Past that point it always returns false,
     * and only reports how many views remain.
     */
    fun canPublish(showToast: Boolean): Boolean {
        val workCount = SPStaticUtils.getLong("publish_valid_card_work_count", 0L)
        // Required view counts per round, e.g. "3,5,8"
        val intervals = GlobalConfig.config.publishCardViewCountFred.split(",").mapNotNull { it.toIntOrNull() }

        // Non-numeric entries are dropped, so "3,x,8" becomes [3, 8], and a value with no numbers
        // at all falls back to the quota regime.
        if (intervals.isEmpty() || workCount < GlobalConfig.config.publishValidCount) {
            val status = publishStatus.value ?: return false
            if (status.limit < 0) {
                return true
            }
            val allowed = status.count < status.limit
            if (!allowed && showToast) {
                ToastWrapper.showToast("暂不可发布动态")
            }
            return allowed
        }
        val fredIndex = SPStaticUtils.getLong("publish_valid_card_fred_index", 0L)
        val viewCount = SPStaticUtils.getLong("publish_valid_card_view_count", 0L)
        // The round index wraps over the intervals. For example, [3,5,8] with fredIndex 4 gives
        // index 1 and limit 5; with viewCount 2 the toast asks for 3 more views.
        val limitCount = intervals[(fredIndex % intervals.size).toInt()]
        if (showToast) {
            val offset = limitCount - viewCount
            ToastWrapper.showToast("还需浏览${offset}个动态才可发布~")
        }
        return false
    }

    /**
     * The system-bar flag lets the window draw the navigation bar background, which
     * setNavigationBarColor needs to take effect. With a null window nothing is changed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.apply {
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.setNavigationBarColor(Color.WHITE)
        }
        return dialog
    }
}
