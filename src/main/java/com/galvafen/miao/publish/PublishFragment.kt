package com.galvafen.miao.publish

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SdkVersionUtils
import com.luck.picture.lib.utils.SpUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.BaseDialog
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.observeNonSticky
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.CacheStoreManager
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.miao.R
import com.galvafen.miao.account.official.PublishTouchListener
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.base.isTrue
import com.galvafen.miao.base.levelName
import com.galvafen.miao.base.orFalse
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.FragmentPublishBinding
import com.galvafen.miao.dialog.LocationDialog
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.dialog.PublishPictureDialog
import com.galvafen.miao.extension.showLevelDialog
import com.galvafen.miao.extension.showTip
import com.galvafen.views.ait.AitEditorHelper

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

/**
 * 发布页面
 */
class PublishFragment : BaseViewBindingFragment<FragmentPublishBinding>(FragmentPublishBinding::inflate) {
    val viewModel by viewModels<PublishViewModel>()
    var aitEditorHelper: AitEditorHelper? = null
    val slideAnim by lazy {
        TranslateAnimation(0f, 0f, 0f, -30f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    override fun initData() {
        val type = arguments?.getInt("KeyIsCamera")
        // The media is read before the binding check, so a missing binding returns before any
        // state is set; a null type (no arguments) counts as "not 1" and exits when no media came
        // with it.
        val localMedia = arguments?.let {
            getParcelableCompat(LocalMedia::class.java, it, "KeyCameraMedia")
        }
        val binding = getViewBinding() ?: return
        binding.tvRePhoto.visibility = if (type != 1) View.VISIBLE else View.GONE
        // Every non-text entry needs a captured or picked media; without one the page cannot
        // publish, so it closes instead of showing an empty editor.
        if (type != 1) {
            if (localMedia != null) {
                viewModel.localMedia.value = localMedia
                viewModel.updateMode(81)
            } else {
                // 相机拍摄的照片，没有值
                exitPage()
            }
        }
        AliOssManager.getInstance().checkAliOssAsync(lifecycleScope)
        // 设置type
        viewModel.type = when (type) {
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

            else -> {
                Type.TEXT()
            }
        }
    }

    fun exitPage() {
        requireActivity().apply {
            finish()
            // Called after finish() so the exit slides the page out toward the top instead of
            // using the default window animation.
            overridePendingTransition(com.galvafen.base.R.anim.act_empty, com.galvafen.base.R.anim.anim_exit_top)
        }
    }

    override fun onResume() {
        super.onResume()
        // 确保已经打开位置开关
        if (GlobalConfig.currentLocation == null) {
            ToastWrapper.show("请确保已打开位置开关，才能为你更好地推荐内容")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getViewBinding() ?: return
        binding.setViewModel(viewModel)
        // The cached draft is restored before the text listener is attached, so this setText does
        // not update textCount; the counter starts from the observer's first emission.
        val savedText = PublishViewModel.cacheText
        binding.etContent.apply {
            setText(savedText)
        }
        aitEditorHelper = AitEditorHelper(binding.etContent) {
            // 搜索好友
            viewModel.onSearchFriend(requireActivity())
        }
        binding.tvSend.setOnDelayClick {
            sendingPublish()
        }
        binding.ivWork.apply {
            showShare = true
        }
        // An empty action still consumes taps on the bottom bar so they don't reach views beneath
        // it.
        binding.llBottom.setOnDelayClick { }
        binding.etContent.addTextChangedListener(afterTextChanged = {
            viewModel.textCount.value = binding.etContent.length()
        })
        binding.tvTopic.setOnDelayClick {
            // 搜索话题&标签
            viewModel.onSearchTagOrTopic(requireActivity())
        }
        binding.ivTip.setOnDelayClick { }
        binding.tvRePhoto.setOnDelayClick {
            // 重拍
            showPublishChit(requireActivity(), viewModel.type)
        }
        // 加载动画
        slideAnim.let {
            binding.ivSlide.startAnimation(it)
        }
        // 手势监听
        binding.vGesture.setOnTouchListener(PublishTouchListener(this, 2))
        val config = GlobalConfig.config
        // Falls back to 150 when no remote config has loaded; the label reads e.g. "12/150".
        val wordCount = config?.publishWordCount ?: 150
        observeNonSticky(viewModel.textCount) { count ->
            binding.tvWordCount.text = "$count/$wordCount"
        }
    }

    val gestureDetector by lazy {
        GestureDetector(requireActivity(), slideGestureListener)
    }

    val slideGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val yDistance = e2.y - e1.y
            LogUtils.a("==> yDistance $yDistance")
            // Negative y distance means the finger moved up; only an upward fling of more than 150
            // px closes the page, shorter or downward flings are swallowed.
            if (yDistance < -150f) {
                // 上滑，关闭编辑页面
                exitPage()
            }
            return true
        }
    }

    /**
     * 提交发布资源
     */
    fun sendingPublish() {

        // Plain text has no cover image, so frontSize is left as it was; other types read the
        // cover size and default to 100x100 when the binding is gone.
        if (viewModel.type is Type.TEXT) {
            // 纯文本不需要封面尺寸
        } else {
            viewModel.frontSize = getViewBinding()?.ivWork?.frontSize ?: arrayOf(100, 100)
        }
        // NetCoroutineException(false) catches failures from publish() so a network error does not
        // crash the fragment's scope.
        lifecycleScope.launch(NetCoroutineException(false) { }) {
            viewModel.publish()
        }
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
    }

    companion object {

        /**
         * 按类型检查所需权限，通过后执行 nextAction
         */
        fun checkout(activity: FragmentActivity, type: Type, nextAction: (Type) -> Unit) {
            // The activity is checked for being finished before any dialog is shown, since a
            // dialog on a finishing activity cannot be displayed.
            val weakReference = WeakReference(activity)
            if (weakReference.get() == null || weakReference.get()?.isFinishing.isTrue()) {
                ToastWrapper.show("异常.")
                return
            }
            // 检测必须有定位权限
            if (!LocationDialog.hasPermission().orFalse()) {
                val locationDialog = weakReference.get()?.let { LocationDialog(it) }
                locationDialog?.setGrantedCallBack {
                    checkout(activity, type, nextAction)
                }
                locationDialog?.show()
                return
            }
            // 相机
            if (type is Type.CAMERA) {
                // From Android Q onward, scoped storage means only CAMERA is requested; older
                // versions also need storage access to save the photo.
                val permissions = if (SdkVersionUtils.isQ()) {
                    arrayOf("android.permission.CAMERA")
                } else {
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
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
                // The stored flag is true only on the first request, letting PermissionDialog
                // treat the first ask differently; it is cleared right after, so later calls pass
                // false.
                PermissionDialog.instance.requestPermissions(
                    SpUtils.getBoolean(BaseApp.getContext(), "3@#$%^&*", true),
                    activity,
                    permissions,
                    ConfirmParams(RWrapper.getString(R.string.publish_camera_hint_again)),
                    hintParams,
                    setupParams
                ) {
                    if (it is PermissionDialog.Status.GRANTED) {
                        // 用户已同意授权，处理拍摄逻辑
                        nextAction(type)
                    }
                }
                SpUtils.putBoolean(BaseApp.getContext(), "3@#$%^&*", false)
            } else if (type is Type.EMOJI || type is Type.TEXT) {
                nextAction(type)
            } else if (type is Type.PHOTO) {
                PermissionDialog.instance.requestPhotoPermission({
                    if (it is PermissionDialog.Status.GRANTED) {
                        // 用户已同意授权，处理相册逻辑
                        nextAction(type)
                    }
                }, activity)
            }
        }

        /**
         * releaseState true skips the picture chooser and opens the plain-text editor directly.
         */
        fun show(act: FragmentActivity, releaseState: Boolean = false) {
            val chitStatus = CacheStoreManager.getInstance().getChitStatus()
            // 为true时不允许发布
            val enablePublish = !chitStatus.value?.enablePublishChit.isTrue()
            // The low-level check wins over every other state and returns before the block tip or
            // any dialog.
            if (chitStatus.value?.isShowLowLevel.isTrue()) {
                WeakReference(act).get()?.let {
                    showLevelDialog(it, "升级为${levelName(1)}\n即可解锁分享功能")
                }
                return
            }
            if (enablePublish) {
                showTip(
                    chitStatus.value?.let {
                        // push_status picks the tip text; any other value, or a missing status,
                        // falls back to the generic disabled message.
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
                PublishPictureDialog(act).apply {
                    setOnDismissDataListener(object : BaseDialog.OnDismissDataListener {
                        override fun onDismissData(value: Any?) {
                            // Dismissing without a choice (any other value) opens nothing.
                            if (value is PublishPictureDialog.ClickType.PHOTO) {
                                showPublishChit(act, Type.PHOTO())
                            } else if (value is PublishPictureDialog.ClickType.SHOOT) {
                                showPublishChit(act, Type.CAMERA())
                            } else if (value is PublishPictureDialog.ClickType.EMOJI) {
                                showPublishChit(act, Type.EMOJI())
                            }
                        }
                    })
                    show()
                }
            }
        }

        fun showPublishChit(act: FragmentActivity, type: Type) {
            // Every route into the editor goes through checkout, so the activity only starts after
            // the needed permissions are granted.
            checkout(act, type) {
                PublishActivity.start(act, it)
            }
        }
    }
}
