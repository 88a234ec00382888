package com.galvafen.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText with an optional length limit (attribute x_maxLength or setMaxLength) and a text
 * listener that is told the whole text rather than the changed range.
 */
class XEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnXTextChangeListener {
        fun beforeTextChanged(s: CharSequence)
        fun onTextChanged(s: CharSequence)
        fun afterTextChanged(s: Editable)
    }

    interface KeyboardLayoutListener {
        fun onKeyboardLayoutChanged()
    }

    private var xTextChangeListener: OnXTextChangeListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.XEditText)
        val maxLength = a.getInt(R.styleable.XEditText_x_maxLength, 0)
        a.recycle()
        if (maxLength > 0) setMaxLength(maxLength)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                xTextChangeListener?.beforeTextChanged(s)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                xTextChangeListener?.onTextChanged(s)
            }

            override fun afterTextChanged(s: Editable) {
                xTextChangeListener?.afterTextChanged(s)
            }
        })
    }

    /** The text without the spaces that separate the digits of a phone number. */
    val textEx: String?
        get() = text?.toString()?.replace(" ", "")

    fun setMaxLength(maxLength: Int) {
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setOnXTextChangeListener(listener: OnXTextChangeListener?) {
        xTextChangeListener = listener
    }
}
