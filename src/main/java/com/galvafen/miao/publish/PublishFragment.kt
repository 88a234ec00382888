/*
 * Runs the post editor: launch arguments choose the post type and supply any picked media, the
 * cached draft text is put back into the editor, and the view model, click handlers and an upward
 * fling on the bottom area are wired to the view. On submit, the text, its user and group mentions
 * and the media are built into one item for WorkPublishManager's queue, both draft stores are
 * cleared and the host activity finishes. The companion object guards the way in: show reads the
 * cached chit status and may open a type picker, and showPublishChit sends the chosen type through
 * checkout, which needs location permission before any per-type permission and then calls the next
 * action. publishType is set in initData and read by submitPublish, which also reads
 * mediaLiveData, so the two must agree.
 */
package com.galvafen.miao.publish

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SdkVersionUtils
import com.luck.picture.lib.utils.SpUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.BaseDialog
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.CacheStoreManager
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.WorkObjectBean
import com.galvafen.maozhua.api.business.GroupAitBean
import com.galvafen.maozhua.api.business.UserAitBean
import com.galvafen.miao.R
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.components.ConfirmDialogView
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.FragmentPublishBinding
import com.galvafen.miao.dialog.LocationDialog
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.dialog.PublishPictureDialog
import com.galvafen.miao.extension.showLevelTipDialog
import com.galvafen.views.LoadingWrapper
import com.galvafen.views.ait.AitEditorHelper

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

/**
 * 发布页面
 */
class PublishFragment : BaseViewBindingFragment<FragmentPublishBinding>(FragmentPublishBinding::inflate) {
    /**
     * Scoped to this fragment and shared by the layout binding, the text watcher, the content
     * collector and submitPublish.
     */
    val viewModel by viewModels<PublishViewModel>()
    /**
     * Null until onViewBindingCreated wraps etContent with it.
     */
    var aitEditorHelper: AitEditorHelper? = null
    /**
     * Built once from SlideAnimationFactory the first time the view starts the hint animation.
     */
    val slideAnim by lazy(SlideAnimationFactory)

    /**
     * KeyIsCamera maps 1 to text, 2 to camera, 3 to photo, 4 to emoji and 5 to video; a missing or
     * unknown value becomes text. For example, 3 with media shows the re-pick button, stores the
     * media and sets PHOTO, while 2 without media closes the page.
     */
    override fun initData() {
        val type = arguments?.getInt("KeyIsCamera")
        val localMedia = arguments?.getParcelableCompat("KeyCameraMedia", LocalMedia::class.java)
        // With no view binding nothing below runs, including the type assignment.
        val binding = binding ?: return
        // Only text (1) and video (5) hide the re-pick button; any other value, a missing one
        // included, shows it.
        binding.tvRePhoto.visibility = if (type != 1 && type != 5) View.VISIBLE else View.GONE
        // Every value except 1 needs media from the arguments, even a missing type; for text the
        // media argument is ignored.
        if (type != 1) {
            if (localMedia != null) {
                viewModel.mediaLiveData.value = localMedia
                viewModel.notifyPropertyChanged(81)
            } else {
                // 相机拍摄的照片，没有值
                exitPage()
            }
        }
        AliOssManager.getInstance().checkAliOssAsync(lifecycleScope)
        viewModel.loadPublishConfig()
        // 设置type
        viewModel.publishType = when (type) {
            1 -> {
                Type.TEXT()
            }

            2 -> {
                Type.CAMERA()
            }

            3 -> {
                Type.PHOTO()
            }

            4 -> {
                Type.EMOJI()
            }

            5 -> {
                Type.Video()
            }

            else -> {
                Type.TEXT()
            }
        }
    }

    /**
     * Finishes the host activity rather than removing the fragment, with an exit transition toward
     * the top that fits the upward fling which also calls this.
     */
    fun exitPage() {
        requireActivity().apply {
            finish()
            // Called right after finish so the transition applies to this exit.
            overridePendingTransition(com.galvafen.base.R.anim.act_empty, com.galvafen.base.R.anim.anim_exit_top)
        }
    }

    override fun onResume() {
        // Runs on each resume, so the toast comes back every time the user returns while no
        // location is known.
        super.onResume()
        // 确保已经打开位置开关
        if (GlobalConfig.currentLocation == null) {
            ToastWrapper.show("请确保已打开位置开关，才能为你更好地推荐内容")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewBindingCreated(binding: FragmentPublishBinding) {
        // Layout expressions read the view model directly; the view lifecycle owner lets its
        // LiveData update views only while this view exists.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The cached draft is restored before the text listener is attached, so this setText does
        // not reach the view model; the counter starts from the flow's first value.
        binding.etContent.apply {
            setText(PublishViewModel.defaultContent)
        }
        // Created after the draft text is set and before the watcher is added.
        aitEditorHelper = AitEditorHelper(binding.etContent, SelectFriendsInputAction(this))
        binding.etContent.addTextChangedListener(PublishTextWatcher(this, binding))
        binding.tvSuper.setOnDelayClick(block = PublishSubmitClick(this))
        binding.llAit.setOnDelayClick(block = SelectFriendsFromView(this))
        binding.tvRePhoto.setOnDelayClick(block = PublishPictureClick(this))
        // The agreement and keyboard handlers take no fragment reference; the other three are
        // built with this fragment.
        binding.tvPrivacy.setOnDelayClick(block = PublishAgreementClick)
        binding.viewContent.setOnDelayClick(block = HideKeyboardOnClick)
        // 加载动画
        binding.tvUpglide.startAnimation(slideAnim)
        // 手势监听
        binding.viewBottom.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        val config = GlobalConfig.config
        // Falls back to 150 when no remote config has loaded; the label reads e.g. "12 / 150".
        val wordCount = config?.publishWordCount ?: 150
        // Tied to the view lifecycle, so the collector holding this binding is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentFlow.collect(MaxLengthCounter(binding, wordCount))
        }
    }

    /**
     * Lazy, so requireActivity is only called when the first touch reaches viewBottom.
     */
    val gestureDetector by lazy {
        GestureDetector(requireActivity(), slideGestureListener)
    }

    /**
     * Made when the fragment is constructed; it needs no activity until a fling calls exitPage.
     */
    val slideGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown claims the gesture; without it the detector would not report
        // the fling that follows.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Without the down event there is no start point, so the fling is ignored. y grows
            // downward: down at 900 and up at 700 gives -200 and closes the page, while -100 does
            // nothing.
            val yDistance = e2.y - (e1 ?: return false).y
            LogUtils.d("==> yDistance $yDistance")
            if (yDistance < -150f) {
                // 上滑，关闭编辑页面
                exitPage()
            }
            // The fling counts as handled whatever its direction or length.
            return true
        }
    }

    /**
     * Past the free super bottles a reward video is watched first; only a rewarded view submits.
     */
    fun showRewardVideo() {
        // The loading overlay is left up here; this method does not hide it.
        LoadingWrapper.getInstance().show()
        // Only the result callback gets this fragment; the dismiss and error callbacks are objects
        // that hold no reference to it.
        AdManager.instance.loadRewardVideo(
            requireActivity(), TTAdLoadType.LOAD, "YOUR_PUBLISH_REWARD_CODE_ID", null,
            RewardVideoResultCallback(this), null, RewardVideoDismissCallback, RewardVideoErrorCallback
        )
    }

    /**
     * 提交发布资源: the work joins WorkPublishManager's queue, which uploads its media and posts it.
     */
    fun submitPublish() {
        // With no binding there is no text to read, so nothing is queued and the page stays open.
        val binding = binding ?: return
        val text = binding.etContent.text ?: ""
        // Plain text has no cover, so no work object is sent; others take the picked media with
        // its size, 100x100 when the picker gave none.
        val media = viewModel.mediaLiveData.value
        // A media of width 0 and height 640 is sent as 100 x 640; any video mime type gives kind 2
        // and all others give 1.
        val workObject = media?.takeIf { viewModel.publishType !is Type.TEXT }?.let {
            // A picked emoticon is already stored, so its object id goes as it is.
            WorkObjectBean(
                null, it.width.takeIf { w -> w > 0 } ?: 100, it.height.takeIf { h -> h > 0 } ?: 100,
                if (viewModel.publishType is Type.EMOJI) it.path else null,
                if (PictureMimeType.isHasVideo(it.mimeType)) 2 else 1
            ).apply { localFilePath = it.getMediaPath() }
        }
        // Mentions are read back from the final text, so their offsets point into the string sent;
        // one spanning 4 to 10 goes as start 4, length 6.
        val aits = AitEditorHelper.extractUserAits(text).map { UserAitBean(it.userId, it.start, it.end - it.start) }
        val groupAits = AitEditorHelper.extractGroupAits(text).map { GroupAitBean(it.id, it.start, it.end - it.start) }
        WorkPublishManager.publish(
            PublishItem(System.currentTimeMillis(), com.galvafen.maozhua.api.business.DistributeTypeSuper, 1, 3, text.toString(), workObject, aits, groupAits)
        )
        // The view model text and the shared defaultContent draft are both cleared, because
        // onViewBindingCreated seeds the editor from defaultContent and would otherwise bring the
        // posted text back.
        viewModel.onEditTextChanged("")
        PublishViewModel.defaultContent = ""
        exitPage()
    }

    /**
     * 发布类型
     */
    sealed class Type {
        /**
         * 纯文本
         */
        data class TEXT(val data: Int = 1) : Type()

        /**
         * 拍照
         */
        data class CAMERA(val data: Int = 2) : Type()

        /**
         * 相册
         */
        data class PHOTO(val data: Int = 3) : Type()

        /**
         * 表情
         */
        data class EMOJI(val data: Int = 4) : Type()

        /**
         * 视频
         */
        data class Video(val data: Int = 5) : Type()
    }

    /**
     * Entry points called with an activity before the editor exists; they decide whether the
     * editor opens and with which type.
     */
    companion object {

        /**
         * 按类型检查所需权限，通过后执行 nextAction
         */
        fun checkout(activity: FragmentActivity, type: Type, nextAction: (Type) -> Unit) {
            // A missing or finishing activity ends the flow with a toast before any dialog is
            // built.
            val weakReference = WeakReference(activity)
            if (weakReference.get() == null || weakReference.get()?.isFinishing.booleanOrFalse()) {
                ToastWrapper.show("异常.")
                return
            }
            // 检测必须有定位权限
            if (!PermissionUtils.isGranted(*LocationDialog.locationPermission)) {
                val locationDialog = weakReference.get()?.let { LocationDialog(it) }
                // Once the dialog's grant step runs, the system request follows, and a full grant
                // starts checkout over so the per-type checks below still apply; a denial ends the
                // flow with no message.
                locationDialog?.grantedCallBack = {
                    PermissionUtils.permission(*LocationDialog.locationPermission).callback { isAllGranted, _, _, _ ->
                        if (isAllGranted) checkout(activity, type, nextAction)
                    }.request()
                }
                locationDialog?.show()
                return
            }
            // 相机
            if (type is Type.CAMERA) {
                // From Android 10 (Q) only CAMERA is asked for; older versions also ask for
                // external storage read and write.
                val permissions = if (SdkVersionUtils.isQ()) {
                    arrayOf(Manifest.permission.CAMERA)
                } else {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
                val hintParams = ConfirmParams(
                    RWrapper.getString(R.string.publish_camera_hint_title),
                    RWrapper.getString(R.string.publish_camera_hint_desc)
                )
                val setupParams = ConfirmParams(
                    RWrapper.getString(R.string.publish_camera_setup_title),
                    RWrapper.getString(R.string.publish_camera_setup_desc),
                    RWrapper.getString(R.string.go_setup)
                )
                // The stored flag is true only on the first request, so the first ask explains and
                // later ones say it again; it is cleared right after, so later calls pass false.
                val first = SpUtils.getBoolean(BaseApp.instance, "3@#$%^&*", true)
                val askParams = if (first) hintParams else ConfirmParams(RWrapper.getString(R.string.publish_camera_hint_again))
                // The system permission request starts only from onSure, after the user confirms
                // the explanation.
                ConfirmDialogView.show(activity, askParams, onSure = {
                    PermissionUtils.permission(*permissions).callback { isAllGranted, _, _, _ ->
                        if (isAllGranted) {
                            // 用户已同意授权，处理拍摄逻辑
                            nextAction(type)
                        } else if (!first) {
                            // A refusal after the first ask offers the app settings page; on the
                            // first ask a refusal just ends the flow.
                            ConfirmDialogView.show(activity, setupParams, onSure = { PermissionUtils.launchAppDetailsSettings() })
                        }
                    }.request()
                })
                // Cleared right away, before the user answers, so a first ask that goes unanswered
                // still counts as shown.
                SpUtils.putBoolean(BaseApp.instance, "3@#$%^&*", false)
            } else if (type is Type.EMOJI || type is Type.TEXT) {
                // Text and emoji need nothing beyond location; a Video type matches no branch, so
                // nextAction is not called for it.
                nextAction(type)
            } else if (type is Type.PHOTO) {
                // Album access goes through the shared PermissionDialog; only GRANTED continues,
                // and any other status ends the flow.
                PermissionDialog.instance.showEmojiPermission({
                    if (it is PermissionDialog.Status.GRANTED) {
                        // 用户已同意授权，处理相册逻辑
                        nextAction(type)
                    }
                }, activity)
            }
        }

        /**
         * With releaseState true the picker is skipped and a text post starts; otherwise the
         * picker's result sets the type.
         */
        fun show(act: FragmentActivity, releaseState: Boolean = false) {
            val chitStatus = CacheStoreManager.getInstance().chitStatus
            // 为true时不允许发布
            val enablePublish = !chitStatus.value?.enablePublishChit.booleanOrFalse()
            // Checked before the publish flag, so the level prompt takes priority over any status
            // message.
            if (chitStatus.value?.isShowLowLevel.booleanOrFalse()) {
                WeakReference(act).get()?.let {
                    it.showLevelTipDialog("升级为${1.formatLevel()}\n即可解锁分享功能")
                }
                return
            }
            // With no status loaded at all the generic disabled message is shown.
            if (enablePublish) {
                ToastWrapper.show(
                    chitStatus.value?.let {
                        when (it.push_status) {
                            2 -> {
                                // 没到时间
                                RWrapper.getString(R.string.tip_not_up_to_time)
                            }

                            3 -> {
                                // 违规过多
                                RWrapper.getString(R.string.chit_status_violation)
                            }

                            4 -> {
                                // 审核中
                                RWrapper.getString(R.string.chit_status_auditing)
                            }

                            5 -> {
                                // 未达到该等级
                                RWrapper.getString(R.string.chit_status_level)
                            }

                            else -> {
                                RWrapper.getString(R.string.chit_disable_publish)
                            }
                        }
                    } ?: RWrapper.getString(R.string.chit_disable_publish)
                )
                return
            }
            if (releaseState) {
                showPublishChit(act, Type.TEXT())
            } else {
                // Only photo, camera and emoji results open the editor; any other dismiss value,
                // null included, just closes the picker.
                PublishPictureDialog(act).apply {
                    setOnDismissDataListener(object : BaseDialog.OnDismissDataListener {
                        override fun onDismissData(value: Any?) {
                            if (value is Type.PHOTO) {
                                showPublishChit(act, Type.PHOTO())
                            } else if (value is Type.CAMERA) {
                                showPublishChit(act, Type.CAMERA())
                            } else if (value is Type.EMOJI) {
                                showPublishChit(act, Type.EMOJI())
                            }
                        }
                    })
                    show()
                }
            }
        }

        fun showPublishChit(act: FragmentActivity, type: Type) {
            // Both paths in show go through here, so checkout's permission steps come before
            // PublishChitTypeHandler runs with the type.
            checkout(act, type, PublishChitTypeHandler(act))
        }
    }
}
