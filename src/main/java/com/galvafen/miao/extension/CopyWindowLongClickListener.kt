/*
 * Long-press handler that shows a small popup centred above a TextView, offering a copy action.
 * Tapping the action puts the view's current text on the clipboard as plain text, shows a toast
 * and closes the popup. A new popup is built on every long press. The handler returns false, so
 * the press is not marked as consumed.
 */
package com.galvafen.miao.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.galvafen.miao.databinding.PopupToolsBinding
import java.lang.ref.WeakReference

class CopyWindowLongClickListener : View.OnLongClickListener {
    private var view: TextView

    constructor(view: TextView) {
        this.view = view
    }

    override fun onLongClick(unUse: View?): Boolean {
        val context = WeakReference(view.context).get()
        val inflate = LayoutInflater.from(context)
        val popupToolsBinding = PopupToolsBinding.inflate(inflate, null, false)
        // The last argument makes the popup focusable, so it takes touches while shown. With
        // outside touch on, a tap elsewhere closes it.
        val popupWindow = PopupWindow(
            popupToolsBinding.root,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            animationStyle = com.galvafen.base.R.style.dialog_anim_bottom
        }
        popupToolsBinding.textView.setOnClickListener {
            val clipboardManager =
                view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text as it is when the action is tapped, not as it was at the long press.
            val clipData = ClipData.newPlainText("copy", view.text.toString())
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.showLong("已复制到粘贴板")
            popupWindow.dismiss()
        }
        val locations = IntArray(2)

        view.getLocationOnScreen(locations)
        // measure(0, 0) is UNSPECIFIED in both directions, which gives the popup's natural size
        // before it is shown.
        popupToolsBinding.root.measure(0, 0)
        val popHeight: Int = popupToolsBinding.root.measuredHeight
        val popWidth: Int = popupToolsBinding.root.measuredWidth

        // x centres the popup over the view. For example, a view at screen x 100 with width 200
        // and a popup 80 wide gives 100 + 100 - 40 = 160. y puts the popup's bottom edge on the
        // view's top.
        popupWindow.showAtLocation(
            view, Gravity.NO_GRAVITY,
            locations[0] + view.width / 2 - popWidth / 2,
            locations[1] - popHeight
        )
        return false
    }


}
