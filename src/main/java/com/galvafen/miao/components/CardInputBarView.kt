/*
 * Provides a chat input bar whose buttons, text field and voice-recording area are configured from
 * an InputBarParams object through bindInput, either called directly or via the bind_input
 * data-binding attribute. init wires every click and text event once to the callbacks held in
 * binding.params, so bindInput must run before any of those actions reach the caller. Visibility
 * is shared between bindInput, updateViewsForText and setRecordingMode, and several checks read
 * the current visibility of imvComment, so the order in which views are shown or hidden matters.
 * Recording mode is mirrored into MainPanel.refreshEnabled and is left again whenever
 * MainPanel.messageLiveData emits true.
 */
package com.galvafen.miao.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.databinding.ViewCardInputBarBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.FloatInputActivity
import kotlinx.coroutines.launch

@BindingMethods(BindingMethod(attribute = "bind_input", method = "bindInput", type = CardInputBarView::class))
class CardInputBarView : LinearLayout {
    private val binding: ViewCardInputBarBinding
    /**
     * Preference key that the comment button sets to false, and only when isEnableComment is true.
     */
    val newVersionTipSPKey: String = "FGH$%73$%^*EC2FGH"
    var imvRecordClick: (() -> Unit)? = null
    /**
     * Owner whose lifecycle the messageLiveData observer is registered on; repeated bindInput
     * calls with the same owner skip registering a second observer.
     */
    private var messageObservedOwner: LifecycleOwner? = null
    /**
     * The max-length watcher currently attached to editText, kept so the next bindInput can remove
     * it before adding a new one.
     */
    private var maxSizeWatcher: TextWatcher? = null

    constructor(context: Context) : super(context) {
        // Both constructors inflate with attachToRoot true, so the layout's views become children
        // of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_card_input_bar, this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_card_input_bar, this, true)
        init()
    }

    /**
     * 初始化事件
     */
    private fun init() {
        binding.editText.doAfterTextChanged {
            updateViewsForText(it?.toString() ?: "")
        }
        // Returning true from handleEditorAction consumes the IME action; false lets the default
        // editor behaviour run.
        binding.editText.setOnEditorActionListener { v, actionId, _ ->
            handleEditorAction(this, v.text.toString(), actionId)
        }
        binding.btnSend.setOnDelayClick {
            binding.params?.sendAction?.invoke(binding.editText.text.toString())
        }
        binding.imvEmoticon.setOnDelayClick {
            setRecordingMode(false)
            binding.params?.clickEmoticonAction?.invoke()
        }
        binding.imvImg.setOnDelayClick {
            setRecordingMode(false)
            binding.params?.clickImgAction?.invoke()
        }
        binding.imvRecord.setOnDelayClick {
            // Runs in the view tree's lifecycle scope; if the view has no lifecycle owner yet, the
            // click does nothing.
            this@CardInputBarView.findViewTreeLifecycleOwner()
                ?.lifecycleScope
                ?.launch(NetCoroutineException()) {
                    // The permission dialog needs a FragmentActivity, so a view hosted in any
                    // other context ignores the click.
                    val activity = context as? FragmentActivity ?: return@launch
                    PermissionDialog.getInstance().showRecordPermission({ permissionStatus ->
                        if (permissionStatus is PermissionDialog.Status.GRANTED) {
                            // Inside FloatInputActivity the bar stays in text mode, but both
                            // record callbacks are still invoked.
                            if (context !is FloatInputActivity) {
                                setRecordingMode(true)
                            }
                            binding.params?.clickImvRecord?.invoke()
                            imvRecordClick?.invoke()
                        }
                    }, activity)
                }
        }
        binding.submitRecord.actionListener = {
        }
        binding.submitRecord.recordListener = { data ->
            binding.params?.sendRecord?.invoke(data)
        }
        binding.imvEdit.setOnDelayClick {
            setRecordingMode(false)
        }
        binding.tvReplyLimit.setOnDelayClick {
            binding.params?.clickReplyLimitAction?.invoke()
        }
        binding.imvComment.setOnDelayClick {
            val isEnable = binding.params?.isEnableComment.booleanOrFalse()
            if (isEnable) {
                SPStaticUtils.put(newVersionTipSPKey, false)
            }
            binding.params?.clickImvComment?.invoke()
        }
        binding.imvWork.setOnDelayClick {
            binding.params?.clickImvWork?.invoke()
        }
    }

    /**
     * Shows or hides the record button and writes the flag back into params, so setRecordingMode
     * sees the same value.
     */
    private fun setHiddenRecord(hiddenRecord: Boolean) {
        binding.imvRecord.isVisible = !hiddenRecord
        binding.imvRecord.isClickable = !hiddenRecord
        binding.params?.hiddenRecord = hiddenRecord
    }

    /**
     * 绑定数据
     */
    fun bindInput(params: InputBarParams?) {
        // A null params leaves the current state untouched.
        params ?: return
        binding.params = params
        val color = RWrapper.getColor(if (params.hasImgBg) com.galvafen.base.R.color.white_80 else com.galvafen.base.R.color.theme_3)
        binding.imvRecord.setColorFilter(color)
        binding.imvImg.setColorFilter(color)
        binding.imvEmoticon.setColorFilter(color)
        setHiddenRecord(params.hiddenRecord)
        // The reply-limit label appears only when it is requested and the comment button is
        // hidden; in that case it replaces the text field and the record button.
        binding.tvReplyLimit.isVisible = params.isShowReplyLimit && params.hiddenComment
        if (binding.tvReplyLimit.isVisible) {
            binding.editText.isVisible = false
            binding.imvRecord.isVisible = false
        } else {
            binding.editText.isVisible = true
            // Called a second time because the reply-limit branch may have hidden imvRecord, and
            // this restores its visibility from params.
            setHiddenRecord(params.hiddenRecord)
        }
        findViewTreeLifecycleOwner()?.takeIf { it !== messageObservedOwner }?.let { owner ->
            messageObservedOwner = owner
            MainPanel.getInstance().messageLiveData.observe(owner) {
                if (it == true) {
                    setRecordingMode(false)
                }
            }
        }
        binding.imvComment.isVisible = !params.hiddenComment
        binding.imvWork.isVisible = !params.hiddenWork
        binding.imvImg.isVisible = !params.hiddenImg
        // Must run after imvComment's visibility is set, since the emoticon button is shown only
        // while the comment button is hidden.
        binding.imvEmoticon.isVisible =
            !params.hiddenEmoticon && !binding.imvComment.isVisible
        val maxLength = params.maxSize
        // Removing the old watcher first stops watchers from piling up when bindInput is called
        // repeatedly with new params.
        maxSizeWatcher?.let { binding.editText.removeTextChangedListener(it) }
        maxSizeWatcher = null
        if (maxLength > 0) {
            binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Example: with maxSize 5, typing "abcdefg" replaces the text with "abcde", moves
                // the cursor to position 5 and shows a snackbar. setText calls this method again,
                // but the new length 5 no longer exceeds the limit, so it does not loop.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val editContentLength = s?.toString()?.length ?: 0
                    if (editContentLength > params.maxSize && params.maxSize != 0) {
                        binding.editText.setText(s?.toString()?.substring(0, params.maxSize) ?: "")
                        val length = binding.editText.text.toString().length
                        if (length > 0) {
                            binding.editText.setSelection(length)
                        }
                        binding.root.showDarkSnackbar("超过最大字数限制")
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }.also { maxSizeWatcher = it })
        }
        binding.btnSend.text = (params.btnText)
        // Uses params.inputText only to choose which buttons are shown; it does not write that
        // text into editText.
        updateViewsForText(params.inputText ?: "")
        // Only enables the field. A later bind with enableEdit false leaves it in whatever state
        // it already has.
        if (params.enableEdit) {
            binding.editText.isEnabled = true
            binding.editText.isClickable = true
        }
        // Edit mode allows up to 10 lines, and handleEditorAction does not send on Done while it
        // is on.
        if (params.isEditMode) {
            binding.editText.isSingleLine = false
            binding.editText.maxLines = 10
        }
        // Posted so the layout pass happens after all the visibility changes above have been
        // applied.
        post { requestLayout() }
    }

    /**
     * With text present, the send button is shown and the image button hidden. The emoticon button
     * is shown when keepEmoticonShowing is set, or otherwise only while the field is empty,
     * emoticons are not hidden and the comment button is not visible.
     */
    fun updateViewsForText(inputText: String) {
        binding.btnSend.isVisible = inputText.isNotEmpty()
        binding.imvImg.isVisible = inputText.isEmpty() && binding.params?.hiddenImg != true
        if (binding.params?.keepEmoticonShowing == true) {
            binding.imvEmoticon.isVisible = true
        } else {
            binding.imvEmoticon.isVisible = inputText.isEmpty() && binding.params?.hiddenEmoticon != true && !binding.imvComment.isVisible
        }
    }

    fun getEditText(): EditText {
        return binding.editText
    }

    /**
     * The active icon gets the translate color as its filter; the inactive icon returns to the
     * same tint that bindInput applies.
     */
    fun setEmoticonMode(emoticonMode: Boolean) {
        if (emoticonMode) {
            binding.imvEmoticon.setImageDrawable(RWrapper.getDrawable(R.drawable.ic_emoticon_active))
            val color = RWrapper.getColor(com.galvafen.base.R.color.translate)
            binding.imvEmoticon.setColorFilter(color)
        } else {
            binding.imvEmoticon.setImageDrawable(RWrapper.getDrawable(R.drawable.ic_input_emoticon))
            val color = RWrapper.getColor(if (binding.params?.hasImgBg == true) com.galvafen.base.R.color.white_80 else com.galvafen.base.R.color.theme_3)
            binding.imvEmoticon.setColorFilter(color)
        }
    }

    companion object {
        private fun handleEditorAction(
            layout: CardInputBarView,
            text: String,
            actionId: Int
        ): Boolean {
            // Sends only when the action is Done, the text is non-empty and params exist with
            // isEditMode false; a null params never sends.
            return if (actionId == EditorInfo.IME_ACTION_DONE &&
                text.isNotEmpty() &&
                layout.binding.params?.isEditMode == false) {
                layout.binding.params?.sendAction?.invoke(text)
                true
            } else {
                false
            }
        }

        private fun CardInputBarView.setRecordingMode(isRecording: Boolean) {
            // 没有参数或隐藏录音时只收起录音区域
            if (binding.params?.hiddenRecord != false) {
                binding.recordGroup.isVisible = false
                MainPanel.getInstance().refreshEnabled.value = true
                return
            }
            // isInvisible keeps the record button's space in the layout while imvEdit takes its
            // place.
            binding.imvRecord.isInvisible = isRecording
            binding.imvEdit.isVisible = isRecording
            binding.recordGroup.isVisible = isRecording
            binding.vGap.isVisible = !isRecording
            binding.root.postInvalidate()
            // Refreshing in MainPanel is disabled for as long as recording mode is active.
            MainPanel.getInstance().refreshEnabled.value = !isRecording
        }
    }
}
