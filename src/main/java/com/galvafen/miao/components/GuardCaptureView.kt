/*
 * A ConstraintLayout that inflates its layout into itself and routes three clicks: a confirm
 * button to onClickSure, a top image to onClickClose, and a description text that opens a
 * full-screen web page. The companion showDialog wraps a new instance in a DialogWrapper dialog
 * and replaces both callbacks so that each one dismisses that dialog by its returned id.
 */
package com.galvafen.miao.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewGuardCaptureBinding
import com.galvafen.miao.webview.WebViewActivity
import com.galvafen.views.DialogWrapper

/**
 * @描述: 捕捉保障措施dialogView
 */
class GuardCaptureView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        bindViewId(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViewId(context)
    }

    /**
     * Both callbacks are read when a click happens, not when it is bound, so replacing them after
     * construction changes what clicks do; the defaults do nothing.
     */
    var onClickSure: () -> Unit = {}
    var onClickClose: () -> Unit = {}

    /**
     * attachToRoot true adds the inflated views as children of this view; the binding stays local.
     */
    private fun bindViewId(context: Context) {
        val binding: ViewGuardCaptureBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.view_guard_capture,
            this,
            true
        )
        binding.arrestButton.setOnDelayClick {
            onClickSure.invoke()
        }
        binding.topImage.setOnDelayClick {
            onClickClose.invoke()
        }
        binding.descText.setOnDelayClick {
            // The page opens only when this view was built with an Activity context, though the
            // context is not passed to openFullScreen.
            if (context is Activity) {
                WebViewActivity.openFullScreen("社区公约", "https://www.app.example/pact")
            }
        }
    }

    companion object {
        const val defaultFlag = 0

        fun showDialog(context: FragmentActivity, onClickSure: () -> Unit = {}) {
            val item = GuardCaptureView(context)
            val dialogId = DialogWrapper.Builder(context, item).show()
            // The click handlers are assigned after show(), so they capture the returned
            // dialogId; a click that arrives before this assignment runs the empty default.
            item.onClickSure = {
                onClickSure()
                DialogWrapper.instance.dismiss(dialogId)
            }
            // Closing only dismisses the dialog; the caller's onClickSure is never run on this
            // path.
            item.onClickClose = {
                DialogWrapper.instance.dismiss(dialogId)
            }
        }
    }

}
