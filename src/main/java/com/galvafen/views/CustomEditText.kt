/*
 * An edit text whose end slot holds either a clear icon or a toggle icon, and which passes each
 * touch to one of two ClearToggleTouchListener instances depending on which icon is there. Both
 * visibility helpers write the same end slot, so the last call wins, and hiding either icon leaves
 * the slot empty. Text edits and focus changes only drive the clear icon. Once it has been hidden
 * the toggle icon stays gone until setToggleButtonVisibility(true) runs again.
 */
package com.galvafen.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class CustomEditText : AppCompatEditText {

    /**
     * Assigned in init, which every constructor calls; reading it before then throws.
     */
    internal lateinit var clearButton: Drawable
    internal lateinit var toggleButton: Drawable
    internal var hintShown: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
        : super(context, attrs, defStyle) {
        init()
    }

    private fun setClearButtonVisibility(visible: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (!visible) {
                null
            } else {
                clearButton
            },
            null,
        )
    }

    private fun setToggleButtonVisibility(visible: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (!visible) {
                null
            } else {
                toggleButton
            },
            null,
        )
    }

    private fun init() {
        // The !! throws if the platform drawable cannot be loaded.
        clearButton =
            ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)!!
        toggleButton =
            ContextCompat.getDrawable(context, android.R.drawable.ic_secure)!!
        // Only the clear icon takes the hint text color; the toggle icon keeps its own color.
        DrawableCompat.setTint(clearButton, currentHintTextColor)

        // The clear icon starts hidden; the toggle icon is shown.
        setClearButtonVisibility(false)
        setToggleButtonVisibility(true)

        onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                val visible = hasFocus && text != null && text!!.isNotEmpty()
                setClearButtonVisibility(visible)
            }

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text shows the clear icon whether or not the field has focus, and
                // it replaces the toggle icon.
                setClearButtonVisibility(s != null && s.isNotEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val clearListener = ClearToggleTouchListener(this, 0)
        // A view keeps a single touch listener, so this one passes each touch to the listener for
        // the icon currently shown in the end slot.
        val toggleListener = ClearToggleTouchListener(this, 1)
        setOnTouchListener(OnTouchListener { v, event ->
            if (compoundDrawablesRelative[2] === clearButton) {
                clearListener.onTouch(v, event)
            } else {
                toggleListener.onTouch(v, event)
            }
        })
    }
}
