/*
 * Records in the view model which input the user pressed, using the view's string tag to tell the
 * name field from the description field.
 */
package com.galvafen.miao.home.friend.group

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

class GroupCreateTouchListener(val viewModel: GroupCreateViewModel) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both flags are reset on every press, so a view tagged neither clears both.
                viewModel.isEditingName = TextUtils.equals(v.tag as? String, "name")
                viewModel.isEditingDesc = TextUtils.equals(v.tag as? String, "desc")
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false
    }
}
