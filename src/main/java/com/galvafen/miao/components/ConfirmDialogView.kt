/*
 * Builds a confirmation dialog whose content view inflates a data-binding layout and routes its
 * button clicks to two replaceable callbacks. The companion `show` fills the title, text, button
 * label and close-icon visibility from `ConfirmParams`, then displays the view through
 * `DialogWrapper`. Only after the dialog is up does it assign the callbacks, so each click runs
 * the caller's action and then closes that dialog.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewConfirmDialogBinding
import com.galvafen.views.DialogWrapper

class ConfirmDialogView : LinearLayout {
    companion object {
        const val DEFAULT_VALUE = 0
        fun show(act: FragmentActivity, params: ConfirmParams, onCancel: () -> Unit = {}, onSure: () -> Unit = {}) {
            val defaultValue = DEFAULT_VALUE
            val view = ConfirmDialogView(act)
            view.binding.run {
                titleView.text = params.title
                tvContent.text = params.desc
                confirmButton.text = params.button
                // When `isShowClose` is false the icon is gone, so only the cancel view and the
                // confirm button can fire a callback.
                iconView.visibility = if (params.isShowClose) View.VISIBLE else View.GONE
                setParams(params)
            }

            val dialogId = DialogWrapper.Builder(act, view).show()
            // The dialog id from show lets each callback close exactly this dialog. The caller's
            // action runs first and the dismiss follows.
            view.onClickCancel = {
                onCancel()
                DialogWrapper.instance.dismiss(dialogId)
            }
            view.onClickSure = {
                onSure()
                DialogWrapper.instance.dismiss(dialogId)
            }
        }
    }

    /**
     * Both start as empty lambdas, so a click before `show` assigns them does nothing.
     */
    var onClickCancel: () -> Unit = {}
    var onClickSure: () -> Unit = {}

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The listeners read `onClickSure` and `onClickCancel` when a click happens, so later
     * reassignment takes effect.
     */
    val binding = DataBindingUtil.inflate<ViewConfirmDialogBinding>(LayoutInflater.from(context), R.layout.view_confirm_dialog, this, true).apply {
        confirmButton.setOnDelayClick {
            onClickSure()
        }
        cancelView.setOnDelayClick {
            onClickCancel()
        }
        // The close icon triggers the same cancel path as `cancelView`.
        iconView.setOnDelayClick {
            onClickCancel()
        }
    }
}
