/*
 * A bottom input dialog whose typed text lives in a view model shared with the parent fragment or
 * activity, so the text outlives each dialog instance and the caller gets send, emotion, photo and
 * voice actions through that view model. The arguments built in show() set the hint, which extra
 * buttons appear, which panel opens first and a length limit. Keyboard visibility comes from IME
 * insets on API 30+ or from a layout listener on older versions, and is fed to
 * onKeyboardShowChanged. That method closes the emoticon panel when the keyboard appears. It
 * dismisses the dialog when the keyboard closes while no emoticon panel, friend picker or emoticon
 * upload is active.
 */
package com.galvafen.miao.input

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.base.createCropEngine
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.selectSinglePhoto
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.databinding.FragmentInputBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.toAitSpan
import com.galvafen.miao.publish.selectFriends.SelectFriendsDialogFragment
import com.galvafen.views.ait.AitEditorHelper
import kotlinx.coroutines.launch

/**
 * - 三种状态：键盘，表情列表，@列表
 * - extFunctions: 需要显示的功能，传空代表只需要输入框
 */
class InputFragment : DialogFragment() {
    /**
     * The owner is the parent fragment, else the activity, so restoring inputText in onViewCreated
     * brings back text from an earlier instance.
     */
    private val viewModel: InputViewModel by viewModels(
        ownerProducer = { parentFragment ?: activity ?: this }
    )
    /**
     * An empty array leaves only the edit box; each flag below is true when its code is present.
     */
    private val extFunctions: IntArray by lazy {
        arguments?.getIntArray("ext_functions") ?: intArrayOf()
    }
    private val aitEnable: Boolean by lazy {
        extFunctions.contains(100)
    }
    private val emotionEnable: Boolean by lazy {
        extFunctions.contains(101)
    }
    private val picEnable: Boolean by lazy {
        extFunctions.contains(102)
    }
    private val voiceEnable: Boolean by lazy {
        extFunctions.contains(103)
    }

    /**
     * getInt yields 0 for a missing key, so -1 is used only when arguments is null; both values
     * disable the limit, because every check requires limitCount > 0.
     */
    private val limitCount: Int by lazy {
        arguments?.getInt("count_limit") ?: -1
    }
    /**
     * Non-null only from onCreateView until onDestroyView, so callbacks use safe calls.
     */
    internal var binding: FragmentInputBinding? = null
    private var aitHelper: AitEditorHelper? = null
    /**
     * The last seen IME state; onKeyboardShowChanged acts only when a new value differs from it.
     */
    internal var keyboardShown: Boolean = false
    private var emoticonShown: Boolean = false
    /**
     * True while a photo is picked and cropped for a new emoticon, so the keyboard closing during
     * that flow does not dismiss the dialog.
     */
    private var addingEmoji: Boolean = false


    override fun getTheme(): Int {
        return com.galvafen.base.R.style.dialog_input
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d("InputFragment", "onCreateView() called with: inflater = $inflater, container = $container, savedInstanceState = $savedInstanceState")
        binding = FragmentInputBinding.inflate(inflater, container, false)
        // The helper exists only when code 100 is present; its callback hides the keyboard and
        // opens the friend picker with removeAit set to true.
        if (aitEnable) {
            aitHelper = binding?.run {
                AitEditorHelper(editView) {
                    hideKeyboard()
                    // 选择@好友
                    SelectFriendsDialogFragment.show(
                        childFragmentManager,
                        selectFriendsCallback(true)
                    )
                }
            }
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        Log.d("InputFragment", "onStart() called")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("InputFragment", "onViewCreated() called with: view = $view, savedInstanceState = $savedInstanceState")
        // Without a dialog window nothing can be set up, so the dialog closes at once.
        val window = dialog?.window ?: run {
            Log.d("InputFragment", "onViewCreated() called dismiss")
            dismissAllowingStateLoss()
            return
        }
        BarUtils.transparentStatusBar(window)
        if (binding == null) {
            Log.d("InputFragment", "onViewCreated() called dismiss")
            dismissAllowingStateLoss()
            return
        }

        binding?.let { binding ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 通过IME insets判断键盘显示状态
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                    onKeyboardShowChanged(insets.isVisible(WindowInsetsCompat.Type.ime()))
                    insets
                }
            } else {
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    InputLayoutListener(this)
                )
            }


            binding.editView.let { editTxt ->
                // 设置hint
                arguments?.getString("hint")?.let { editTxt.hint = it }
                // Restores the shared text with the cursor at its end and syncs the send button
                // before the listener is attached.
                viewModel.inputText.value?.let {
                    editTxt.setText(it)
                    editTxt.setSelection(it.length)
                    updateSendState(it)
                }
                // Every edit refreshes the send state and writes the text back, storing null as an
                // empty string.
                editTxt.addTextChangedListener(afterTextChanged = { text ->
                    updateSendState(text)
                    viewModel.inputText.value = text ?: ""
                })
            }


            binding.tvSend.setOnDelayClick {
                // With limitCount 10 and 12 characters, a toast is shown and the dialog stays
                // open.
                if (limitCount > 0) {
                    viewModel.inputText.value?.length?.let {
                        if (limitCount < it) {
                            ToastWrapper.showToast("输入内容过长～")
                            return@setOnDelayClick
                        }
                    }
                }
                viewModel.onSendClicked()
                hideKeyboard()
                dismissAllowingStateLoss()
            }

            binding.vTop.setOnDelayClick {
                // 关闭输入面板
                hideKeyboard()
                dismissAllowingStateLoss()
            }
            // @操作
            binding.ivEndSecond.setOnDelayClick {
                // 选择@好友
                binding.editView.clearFocus()
                KeyboardUtils.hideSoftInput(binding.editView)
                SelectFriendsDialogFragment.show(childFragmentManager, selectFriendsCallback(false))
            }

            // 表情面板
            binding.ivEmoticon.setOnDelayClick {
                // A true result from clickInterceptor cancels this action.
                val sendCallback = viewModel.clickInterceptor
                if (sendCallback?.invoke() == true) {
                    return@setOnDelayClick
                }
                // The panel is marked shown before the keyboard hides, so onKeyboardShowChanged
                // sees emoticonShown and does not dismiss; showing the keyboard later closes the
                // panel through that same method.
                if (emoticonShown) {
                    showKeyboard()
                } else {
                    onEmoticonShowChanged(true)
                    hideKeyboard()
                }

            }
            binding.ivPicture.setOnDelayClick {
                val dismissCall = viewModel.clickInterceptor
                if (dismissCall?.invoke() == true) {
                    return@setOnDelayClick
                }
                // After permission is granted, the picked photo is emitted to clickFlow from a
                // coroutine tied to the view lifecycle, with NetCoroutineException as its context.
                PermissionDialog.instance.showEmojiPermission(statusListener = {
                    if (it is PermissionDialog.Status.GRANTED) {
                        // 系统相册
                        viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException()) {
                            requireActivity().selectSinglePhoto().let {
                                viewModel.clickFlow.emit(it)
                            }
                        }
                    }
                }, act = requireActivity())
            }

            // Uses dismiss(), not dismissAllowingStateLoss() like the other close paths.
            binding.ivVoice.setOnDelayClick {
                viewModel.onVoiceClicked()
                dismiss()
            }

            binding.ivEndSecond.visibility = if (aitEnable) View.VISIBLE else View.GONE
            // 表情按钮
            binding.ivEmoticon.visibility = if (emotionEnable) View.VISIBLE else View.GONE
            // 图片按钮
            binding.ivPicture.visibility = if (picEnable) View.VISIBLE else View.GONE
            // 语音按钮
            binding.ivVoice.visibility = if (voiceEnable) View.VISIBLE else View.GONE

            // Results under this key on the child manager go to a DialogDismissListener built with
            // this fragment.
            childFragmentManager.setFragmentResultListener(
                "key_dismiss_friends", viewLifecycleOwner, DialogDismissListener(this)
            )

            // 100 opens the friend picker, 101 opens the emoticon panel, and any other value,
            // including 0 when the key is missing, shows the keyboard.
            val startFunction = arguments?.getInt("start_function") ?: 0
            when (startFunction) {
                100 -> {
                    SelectFriendsDialogFragment.show(
                        childFragmentManager,
                        selectFriendsCallback(false)
                    )
                }
                101 -> {
                    onEmoticonShowChanged(true)
                    hideKeyboard()
                }
                else -> {
                    showKeyboard()
                }
            }
        }
    }

    /**
     * Dropping the binding and helper turns later callbacks that use safe calls into no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("InputFragment", "onDestroyView() called")
        binding = null
        aitHelper = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs for every close path, so the view model learns of each dismissal.
        viewModel.onFragmentDismiss()
    }

    /**
     * Maps users to @ spans; does nothing when @ is disabled, because aitHelper is then null.
     */
    private fun selectFriendsCallback(removeAit: Boolean): ((Collection<UserInfo>) -> Unit) = {
        aitHelper?.insertAitItems(ArrayList(it.map { user ->
            user.toAitSpan()
        }), removeAit)
    }


    /**
     * Send is selectable only for non-empty text; with limit 20 and 23 characters, tvLimit shows
     * "-3", and at exactly 20 characters it stays hidden.
     */
    private fun updateSendState(content: CharSequence?) {
        binding?.tvSend?.apply {
            (content != null && content.isNotEmpty()).let {
                isSelected = it
                isClickable = it
            }
            val length = content?.length ?: 0
            if (limitCount > 0 && length > limitCount) {
                binding?.tvLimit?.let {
                    it.visibility = View.VISIBLE
                    it.text = (limitCount - length).toString()
                }
            } else {
                binding?.tvLimit?.visibility = View.GONE
            }
        }
    }

    private fun hideKeyboard() {
        Log.d("InputFragment", "hideKeyboard() called")
        binding?.editView?.run {
            clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }
    }

    /**
     * On API 30+, focus is requested first and the IME is shown in a posted call, which asks for
     * the navigation bars too; it returns silently without a binding or window.
     */
    internal fun showKeyboard() {
        Log.d("InputFragment", "showKeyboard() called")
        val binding = binding ?: return
        val window = dialog?.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.editView.run {
                requestFocus()
                post {
                    WindowInsetsControllerCompat(window, binding.editView)
                        .show(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars())
                }
            }
        } else {
            KeyboardUtils.showSoftInput(binding.editView)
        }
    }

    /**
     * The icon switches between keyboard and emoticon images; the child fragment is added only
     * once, found by its tag.
     */
    private fun onEmoticonShowChanged(show: Boolean) {
        emoticonShown = show
        binding?.ivEmoticon?.setImageResource(
            if (show) R.mipmap.icon_keyboard_grey
            else R.mipmap.icon_emoticon_grey
        )
        binding?.fragmentContainerView?.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            if (childFragmentManager.findFragmentByTag("EmoticonFragment") == null) {

                val fragment = EmoticonFragment.newInstance().apply {

                    // The fragment's own lifecycleScope is used, and the exception handler resets
                    // addingEmoji if picking, cropping or upload fails.
                    onAddClick = {
                        activity?.let {
                            PermissionDialog.instance.showEmojiPermission(statusListener = {
                                if (it is PermissionDialog.Status.GRANTED) {
                                    addingEmoji = true
                                    this@InputFragment.lifecycleScope.launch(NetCoroutineException {
                                        addingEmoji = false
                                    }) {
                                        this@InputFragment.requireActivity().selectSinglePhotoWithCrop(true,
                                            engine = createCropEngine(this@InputFragment.requireActivity(), RWrapper.getDimensionPixelSize(
                                                com.galvafen.base.R.dimen.dp_180))
                                        ).let { media ->
                                            EmoticonManager.instance.addMineEmoticon( media.getMediaPath(), media.width, media.height)
                                            ToastWrapper.showToast(this@InputFragment.getString(R.string.emoticon_add_success))
                                        }
                                        addingEmoji = false
                                    }
                                }
                            }, act = it)

                        }
                    }

                    // Picking an emoticon sends it through the view model and closes the dialog.
                    onEmoticonClick = {
                        viewModel.sendEmotion(it)
                        hideKeyboard()
                        dismissAllowingStateLoss()
                    }
                }
                // commit() runs asynchronously, which is why the tag lookup above guards against
                // adding the fragment twice.
                childFragmentManager.beginTransaction().replace(R.id.fragment_container_view,
                    fragment,
                    "EmoticonFragment").commit()
            }
        }
    }

    /**
     * 键盘收起且没有表情面板、@好友对话框或添加表情进行中时关闭输入框
     */
    internal fun onKeyboardShowChanged(isVisible: Boolean) {
        // Only transitions act; a repeated value is ignored.
        if (keyboardShown != isVisible) {
            val visibilityChanged = keyboardShown != isVisible
            keyboardShown = isVisible
            if (visibilityChanged) {
                Log.d("InputFragment", "onKeyboardShowChanged() called with: show = $isVisible")
                if (isVisible) {
                    onEmoticonShowChanged(false)
                }

                // An open friend picker keeps the dialog alive while its keyboard is hidden.
                val find =
                    childFragmentManager.findFragmentByTag("SelectFriendsDialogFrag") != null
                // For example, the keyboard closing with no panel, picker or upload active
                // dismisses the dialog.
                if (!isVisible && !emoticonShown && !find && !addingEmoji) {
                    dismissAllowingStateLoss()
                }
            }

        }
    }

    companion object {

        @JvmStatic
        fun show(
            manager: FragmentManager,
            hint: String? = null,
            exts: IntArray,
            startFunction: Int,
            countLimit: Int
        ) {
            // Only one instance per manager; a second call while one is attached does nothing.
            val find = manager.findFragmentByTag("InputFragment")
            if (find != null) {
                return
            }
            // These keys must match the ones read by the lazy fields and onViewCreated.
            val args = Bundle().apply {
                putString("hint", hint)
                putIntArray("ext_functions", exts)
                putInt("start_function", startFunction)
                putInt("count_limit", countLimit)
            }
            InputFragment().apply {
                arguments = args
            }.show(manager, "InputFragment")
        }
    }
}
