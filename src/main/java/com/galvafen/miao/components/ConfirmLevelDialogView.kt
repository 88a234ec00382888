/*
 * Builds a confirmation dialog body from a data-bound layout and shows it through DialogWrapper.
 * Each constructor inflates the layout into this LinearLayout and sends taps on the confirm
 * button, title and icon to three replaceable callbacks. The companion's show creates the view,
 * shows it as a non-cancelable dialog, then assigns callbacks that dismiss the dialog by the id
 * that show returned; only the see-more tap runs the caller's function.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewConfirmLevelDialogBinding
import com.galvafen.views.DialogWrapper

class ConfirmLevelDialogView : LinearLayout {
    constructor(context: Context?) : super(context) {
        val dataBinding: ViewConfirmLevelDialogBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.view_confirm_level_dialog,
                this,
                true
            )
        // The lambda reads the property when the click happens instead of capturing its current
        // value, so callbacks assigned later, as show does, still take effect.
        dataBinding.confirmButton.setOnDelayClick { onClickSure() }
        // titleView is the "see more" text; tapping it runs that action.
        dataBinding.titleView.setOnDelayClick { onClickSeeMore() }
        dataBinding.iconView.setOnDelayClick { onClickCancel() }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val dataBinding: ViewConfirmLevelDialogBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(this.context),
                R.layout.view_confirm_level_dialog,
                this,
                true
            )
        dataBinding.confirmButton.setOnDelayClick { onClickSure() }
        dataBinding.titleView.setOnDelayClick { onClickSeeMore() }
        dataBinding.iconView.setOnDelayClick { onClickCancel() }
    }


    /**
     * No-op defaults, so a tap before show assigns these does nothing.
     */
    var onClickCancel: () -> Unit = {}
    var onClickSeeMore: () -> Unit = {}
    var onClickSure: () -> Unit = {}

    companion object {
        fun show(activity: FragmentActivity, function: () -> Unit) {
            val value = defaultValue
            val onCancel: () -> Unit = {}
            val onSure: () -> Unit = {}
            val view = ConfirmLevelDialogView(activity)
            // Each callback below captures this id, so any of the three taps dismisses this exact
            // dialog.
            val dialogId = DialogWrapper.Builder(
                activity,
                view,
                cancelable = false
            ).show()
            view.onClickCancel = {
                onCancel()
                DialogWrapper.instance.dismiss(dialogId)
            }
            view.onClickSeeMore = {
                function()
                DialogWrapper.instance.dismiss(dialogId)
            }
            view.onClickSure = {
                onSure()
                DialogWrapper.instance.dismiss(dialogId)
            }

        }

        const val defaultValue = 0

    }
}
