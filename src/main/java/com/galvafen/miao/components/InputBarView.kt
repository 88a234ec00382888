/*
 * A compound input bar inflates a data-bound layout and sends text, send, emoticon, image, record
 * and reply-limit taps to callbacks held in an InputBarParams. It keeps the send, image and
 * emoticon buttons in step with the typed text. bindInput stores the params, so until it runs the
 * null-safe calls skip every callback and updateRecordState only collapses the record area. Four
 * things toggle one shared record state, which also flips MainPanel.refreshEnabled: the record
 * tap, the emoticon, image and edit taps, and MainPanel's message LiveData. Each bind removes the
 * previous length-limit watcher before adding a new one, so limits from repeated binds never
 * stack.
 */
package com.galvafen.miao.components

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.databinding.ViewInputBarBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.input.FloatInputActivity
import kotlinx.coroutines.launch

/**
 * Routes the bind_input attribute in data-binding layouts to bindInput.
 */
@BindingMethods(
    BindingMethod(
        type = InputBarView::class,
        attribute = "bind_input",
        method = "bindInput"
    )
)
class InputBarView : LinearLayout {

    val binding: ViewInputBarBinding

    /**
     * Holds the watcher added by the last bind whose maxSize was positive, so the next bind can
     * detach it.
     */
    private var maxSizeWatcher: TextWatcher? = null

    /**
     * Holds the owner already observing MainPanel's message LiveData, so rebinding under the same
     * owner adds no second observer.
     */
    private var messageOwner: LifecycleOwner? = null

    /**
     * imvRecord 点击回调
     */
    var imvRecordClick: (() -> Unit)? = null
        set(value) {
            field = value
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_input_bar, this, true)
        // Recomputes button visibility after every edit, so clearing the field brings the image
        // and emoticon buttons back.
        binding.text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                updateButtonVisibility(text)
            }
        })
        // The Done key sends only with non-empty text, bound params and isEditMode false. In edit
        // mode or while unbound, returning false leaves the event to the default IME handling.
        binding.text.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && v.text.toString().isNotEmpty()) {
                // This is true both when params is null and when isEditMode is true.
                if (binding.params?.isEditMode != false) {
                    return@setOnEditorActionListener false
                } else {
                    binding.params?.sendAction?.invoke(v.text.toString())
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
        // Unlike the Done key, this path does not check for empty text before sending.
        binding.btnSend.setOnDelayClick {
            binding.params?.sendAction?.invoke(binding.text.text.toString())
        }
        binding.imvEmoticon.setOnDelayClick {
            updateRecordState(false)
            binding.params?.clickEmoticonAction?.invoke()
        }
        binding.imvImg.setOnDelayClick {
            updateRecordState(false)
            binding.params?.clickImgAction?.invoke()
        }
        // Runs only while the view is attached to a lifecycle owner and its context is a
        // FragmentActivity. Callbacks fire only on GRANTED. Inside FloatInputActivity the record
        // area stays collapsed, but both callbacks still run.
        binding.imvRecord.setOnDelayClick {
            findViewTreeLifecycleOwner()?.lifecycleScope
                ?.launch(NetCoroutineException()) {
                    (context as? FragmentActivity)?.let {
                        PermissionDialog.instance.showRecordPermission({
                            if (it is PermissionDialog.Status.GRANTED) {
                                if (context !is FloatInputActivity) {
                                    updateRecordState(true)
                                }
                                binding.params?.clickImvRecord?.invoke()
                                imvRecordClick?.invoke()
                            }
                        }, it)
                    }
                }
        }
        // Finished recordings go out through sendRecord, and the action listener is left as a
        // no-op.
        binding.submitRecord.apply {
            actionListener = {}
            recordListener = {
                binding.params?.sendRecord?.invoke(it)
            }
        }
        binding.imvEdit.setOnDelayClick {
            updateRecordState(false)
        }
        binding.tvReplyLimit.setOnDelayClick {
            binding.params?.clickReplyLimitAction?.invoke()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * A null argument is ignored, so the previous binding and visibility stay as they were.
     */
    fun bindInput(params: InputBarParams?) {
        if (params != null) {
            binding.params = params
            // 颜色调整
            val color = RWrapper.getColor(if (params.hasImgBg) com.galvafen.base.R.color.white_80 else com.galvafen.base.R.color.theme_3)
            binding.imvRecord.setColorFilter(color)
            binding.imvEmoticon.setColorFilter(color)
            binding.imvImg.setColorFilter(color)

            // Runs before the branch so params.hiddenRecord is written back even in reply-limit
            // mode, where the record icon is then forced to GONE.
            setHiddenRecord(params.hiddenRecord)
            if (params.isShowReplyLimit) {
                binding.tvReplyLimit.visibility = VISIBLE
                binding.text.visibility = GONE
                binding.imvRecord.visibility = GONE
            } else {
                binding.tvReplyLimit.visibility = GONE
                binding.text.visibility = VISIBLE
                setHiddenRecord(params.hiddenRecord)
            }
            // Compares by identity, so only a new lifecycle owner registers an observer; a true
            // message collapses the record area.
            findViewTreeLifecycleOwner()?.takeIf { it !== messageOwner }?.apply {
                messageOwner = this
                MainPanel.getInstance().messageLiveData.observe(this) {
                    if (it == true) {
                        updateRecordState(false)
                    }
                }
            }
            binding.imvImg.visibility = if (params.hiddenImg) GONE else VISIBLE
            binding.imvEmoticon.visibility = if (params.hiddenEmoticon) GONE else VISIBLE
            maxSizeWatcher?.let { binding.text.removeTextChangedListener(it) }
            maxSizeWatcher = null
            // A maxSize of zero or less leaves input unlimited.
            if (params.maxSize > 0) {
                maxSizeWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(string: CharSequence?, start: Int, before: Int, count: Int) {
                        val targetSize = string?.toString()?.length ?: DEFAULT_INT
                        // Example: with maxSize 5, pasting "abcdefgh" gives length 8, so the field
                        // becomes "abcde" and the cursor moves to 5. The setText call triggers
                        // this watcher again with length 5, which does nothing.
                        if (targetSize > params.maxSize && params.maxSize != DEFAULT_INT) {
                            binding.text.setText(string?.toString()?.substring(DEFAULT_INT, params.maxSize) ?: "")
                            binding.text.text.toString().length.let {
                                if (it > DEFAULT_INT) {
                                    binding.text.setSelection(it)
                                }
                            }
                            binding.root.showDarkSnackbar("超过最大字数限制")
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                }.also { binding.text.addTextChangedListener(it) }
            }
            // 发送按钮文字
            binding.btnSend.text = params.btnText
            // Uses params.inputText rather than the EditText contents, so visibility reflects the
            // bound text until the next edit.
            updateButtonVisibility(params.inputText ?: "")
            if (params.enableEdit) {
                binding.text.isEnabled = true
                binding.text.isClickable = true
            }

            if (params.isEditMode) {
                binding.text.isSingleLine = false
                binding.text.maxLines = 10
            }

            // Posted so the layout pass runs after all the visibility changes above have taken
            // effect.
            post {
                requestLayout()
            }
        }
    }

    /**
     * Writes the flag back into params because updateRecordState and later binds read hiddenRecord
     * from there.
     */
    private fun setHiddenRecord(state: Boolean) {
        binding.imvRecord.visibility = if (state) GONE else VISIBLE
        binding.imvRecord.isClickable = !state
        binding.params?.hiddenRecord = state
    }

    /**
     * When state is true, the record group and edit button are shown and MainPanel refresh is
     * disabled. The record icon becomes INVISIBLE rather than GONE, so it keeps its space in the
     * row.
     */
    private fun updateRecordState(state: Boolean) {
        // 未绑定参数或录音入口已隐藏时，只收起录音区域
        val params = binding.params
        // A hidden record entry never expands, and refresh is re-enabled in case an earlier
        // expansion disabled it.
        if (params == null || params.hiddenRecord) {
            binding.recordGroup.visibility = GONE
            MainPanel.getInstance().refreshEnabled.value = true
            return
        }
        binding.imvRecord.visibility = if (state) INVISIBLE else VISIBLE
        binding.imvEdit.visibility = if (state) VISIBLE else GONE
        binding.recordGroup.visibility = if (state) VISIBLE else GONE
        binding.root.postInvalidate()
        MainPanel.getInstance().refreshEnabled.value = !state
    }

    private fun updateButtonVisibility(text: String) {
        // The send button shows for any text, and shows while empty only when isAutoHideSendBtn is
        // explicitly false.
        binding.btnSend.visibility = when {
            text.isNotEmpty() -> {
                VISIBLE
            }
            binding.params?.isAutoHideSendBtn == false -> {
                VISIBLE
            }
            else -> {
                GONE
            }
        }

        // Typed text always hides the image button; when the field is empty, booleanOrTrue of
        // hiddenImg decides.
        binding.imvImg.visibility = when {
            text.isNotEmpty() -> {
                GONE
            }
            !binding.params?.hiddenImg.booleanOrTrue() -> {
                VISIBLE
            }
            else -> {
                GONE
            }
        }

        binding.imvEmoticon.visibility = when {
            // keepEmoticonShowing wins over typed text, and typing hides the button only when that
            // flag is not true.
            binding.params?.keepEmoticonShowing == true -> VISIBLE
            text.isNotEmpty() -> GONE
            binding.params?.hiddenEmoticon == true -> GONE
            else -> VISIBLE
        }
    }

    /**
     * Gives callers direct access to the bar's EditText.
     */
    val editText: EditText
        get() = binding.text

    var emoticonMode: Boolean = false
        set(value) {
            // The active icon gets the translate color filter. The inactive icon gets the same
            // white_80 or theme_3 tint that bindInput chooses from hasImgBg.
            field = value
            if (value) {
                binding.imvEmoticon.setImageDrawable(RWrapper.getDrawable(R.drawable.ic_emoticon_active))
                binding.imvEmoticon.setColorFilter(RWrapper.getColor(com.galvafen.base.R.color.translate))
            } else {
                // 未点击表情时颜色也要随着变化
                binding.imvEmoticon.setImageDrawable(RWrapper.getDrawable(R.drawable.ic_input_emoticon))
                binding.imvEmoticon.setColorFilter(RWrapper.getColor(if (binding.params?.hasImgBg == true) com.galvafen.base.R.color.white_80 else com.galvafen.base.R.color.theme_3))
            }
        }

    inner class SpellExcludeFilter : InputFilter {

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val span = SpannableString(source)

            throw NullPointerException()
        }
    }
}
