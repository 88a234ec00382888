/*
 * Shows short toasts on whichever activity BaseApp reports as current, replacing any toast still
 * on screen. Each call launches a GlobalScope coroutine that runs its work inside
 * withMainDispatcher. There it cancels the stored toast and builds a new one from the activity.
 * The single currentToast field is the state shared across calls, so only the latest toast is
 * kept. Null or empty text is dropped before any coroutine starts.
 */
package com.galvafen.base.wrapper

import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.withMainDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ToastWrapper {

    fun showToastRes(strId: Int) =
        showToast(RWrapper.getString(strId))

    /**
     * Holds the last toast created, so the next call can cancel it first.
     */
    private var currentToast: Toast? = null

    fun show(content: String?) = showToast(content)

    fun show(strId: Int) = showToastRes(strId)

    fun showToast(content: String?) {
        if (content.isNullOrEmpty()) return
        GlobalScope.launch {
            withMainDispatcher {
                // With no current activity this block is skipped, and the earlier toast, if any,
                // is shown again below.
                BaseApp.getCurrentActivity()?.run {
                    currentToast?.cancel()
                    currentToast = null

                    currentToast = Toast.makeText(this, content, Toast.LENGTH_SHORT)
                }
                currentToast?.show()
            }
        }
    }

    /**
     * Works like showToast but places the toast at the bottom, 60dp up, converted to pixels, and
     * has no empty-text check.
     */
    private fun showBottomToast(content: String) {
        GlobalScope.launch {
            withMainDispatcher {
                BaseApp.getCurrentActivity()?.run {
                    currentToast?.cancel()
                    currentToast = null

                    currentToast = Toast.makeText(this, content, Toast.LENGTH_SHORT)
                }
                currentToast?.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(60f))
                currentToast?.show()
            }
        }
    }
}
