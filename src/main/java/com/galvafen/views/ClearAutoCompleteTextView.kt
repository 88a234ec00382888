/*
 * An auto-complete field that shows a clear icon at its end and empties its text when a touch is
 * released over that icon. The init block installs the icon, hides it and adds a text watcher.
 * Text edits and focus changes both go through setClearButtonVisibility, which swaps the end
 * compound drawable. The touch handler reads that same end slot, so a release can clear the text
 * only while the icon is shown.
 */
package com.galvafen.views

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat

class ClearAutoCompleteTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * May be null; every use goes through a null check, so a null drawable means no icon and no
     * clearing.
     */
    private val clearDrawable = ContextCompat.getDrawable(
        context,
        android.R.drawable.ic_menu_close_clear_cancel,
    )

    /**
     * Falls back to the platform auto-complete style when no style attribute is given.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.autoCompleteTextViewStyle,
    )

    constructor(context: Context) : this(context, null)

    init {
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null)
        setClearButtonVisibility(false)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setClearButtonVisibility(!s.isNullOrBlank())
            }
        })
    }

    private fun setClearButtonVisibility(visible: Boolean) {
        clearDrawable?.let {
            // setCompoundDrawables uses the drawable's current bounds, unlike the
            // WithIntrinsicBounds variant, so the bounds are set here first to give the icon its
            // natural size.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            setCompoundDrawables(null, null, if (visible) it else null, null)
            it.setVisible(visible, false)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Losing focus hides the icon even when text remains.
        setClearButtonVisibility(focused && !text.isNullOrBlank())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            // A release over the clear icon at the end empties the text.
            val icon = compoundDrawables[2]
            // The hit zone runs from the icon's left edge to the right edge of the view; with
            // width 600, paddingRight 20 and a 48-wide icon, any x of 532 or more clears the text.
            val cleared = icon != null && event.x >= width - paddingRight - icon.bounds.width()
            if (cleared) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
