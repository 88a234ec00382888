/*
 * Handles taps on the trailing icon area of a CustomEditText. In mode 0, a release over the clear
 * icon empties the field. In any other mode, a release over the clear and toggle icons together
 * switches between plain and masked text. Returning true consumes the touch, and false leaves it
 * to the view's normal handling.
 */
package com.galvafen.views

import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View

class ClearToggleTouchListener(private val editText: CustomEditText,private val mode:Int) : View.OnTouchListener {
    //0:只有清除 1：有密码展示

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when(mode){
            0->{
                // The event must be non-null. Only the release is checked, so a press that starts
                // on the icon and is released elsewhere does nothing.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // Compares x, a view-local coordinate, against a start computed from the view's
                    // own width.
                    val clearButtonStart = editText.width - editText.paddingRight - editText.clearButton.intrinsicWidth
                    if (event.x >= clearButtonStart) {
                        editText.setText("")
                        return true
                    }
                }
                return false
            }

            else->{
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // The hit area reaches further left by the toggle icon's width; with the
                    // numbers above and a 48-px toggle, it starts at 284.
                    val clearButtonStart = editText.width - editText.paddingRight - editText.clearButton.intrinsicWidth-editText.toggleButton.intrinsicWidth
                    if (event.x >= clearButtonStart) {
                        // Toggle password visibility
                        editText.hintShown = !editText.hintShown
                        // The selection is saved before the transformation is swapped and restored
                        // after, so the cursor stays where it was.
                        val start = editText.selectionStart
                        val end = editText.selectionEnd
                        editText.transformationMethod = if (editText.hintShown) null else PasswordTransformationMethod.getInstance()
                        editText.setSelection(start, end)
                        return true
                    }
                }
                return false
            }
        }

    }
}
