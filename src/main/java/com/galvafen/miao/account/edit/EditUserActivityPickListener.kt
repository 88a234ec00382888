/*
 * Routes wheel-picker results into the edit-user activity's view model, with the handling chosen
 * by the mode given at construction. Mode 0 expects an Identity and opens a confirmation dialog
 * whose confirm action is EditUserActivity.IdentityItemClick. Mode 1 writes a SexEntity name to
 * gender, and any other mode writes a ProvinceItem name to province. A picked date goes to
 * birthday whatever the mode.
 */
package com.galvafen.miao.account.edit

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.SexEntity
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewEditIdentityBinding
import com.galvafen.views.DialogWrapper

class EditUserActivityPickListener(val activity: EditUserActivity, val mode: Int) : OnOptionPickedListener,
    OnDatePickedListener {

    override fun onOptionPicked(option: Any?) {
        when (mode) {
            0 -> {
                // In every branch, an option of an unexpected type, including null, is ignored and
                // changes nothing.
                if (option is Identity) {
                    val binding =
                        DataBindingUtil.inflate<ViewEditIdentityBinding>(LayoutInflater.from(activity), R.layout.view_edit_identity, null, false)
                    // The picked name is shown inside corner brackets as the dialog's hint.
                    binding.hintText.text = "「${option.name}」"
                    val content = binding.root
                    DialogWrapper.Builder(activity, content,
                        sureAction = EditUserActivity.IdentityItemClick(activity, option)).show()
                }
            }
            1 -> {
                if (option is SexEntity) {
                    activity.viewModel.gender.set(option.name)
                }
            }
            else -> {
                if (option is ProvinceItem) {
                    activity.viewModel.province.set(option.name)
                }
            }
        }
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        // Month and day are not zero-padded, so single-digit values stay one character long in the
        // stored string.
        activity.viewModel.birthday.set("$year-$month-$day")
    }
}
