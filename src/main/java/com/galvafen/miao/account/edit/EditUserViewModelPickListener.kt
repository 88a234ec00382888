/*
 * Handles picker results for the edit-user view model by setting the observable field first and
 * then launching updateGender or updateBirthday in viewModelScope. The field is therefore already
 * set when the update starts, and the update is cancelled along with the view model.
 */
package com.galvafen.miao.account.edit

import androidx.lifecycle.viewModelScope
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.SexEntity
import kotlinx.coroutines.launch

class EditUserViewModelPickListener(val viewModel: EditUserViewModel) : OnOptionPickedListener,
    OnDatePickedListener {

    override fun onOptionPicked(option: Any?) {
        // Options that are not a SexEntity, including null, neither change gender nor start an
        // update.
        if (option is SexEntity) {
            viewModel.gender.set(option.name)
            viewModel.viewModelScope.launch {
                updateGender(viewModel)
            }
        }
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        // Uses the same unpadded year-month-day format as the activity listener.
        viewModel.birthday.set("$year-$month-$day")
        viewModel.viewModelScope.launch {
            updateBirthday(viewModel)
        }
    }
}
