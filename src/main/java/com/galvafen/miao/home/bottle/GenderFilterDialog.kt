/*
 * Shows three gender-filter options and saves the tapped one to the server. On a successful save
 * it refreshes the bottle cards, publishes the value through the shared genderFilterLiveData,
 * closes and shows a toast. Highlighting is driven only by that shared LiveData, so the marked
 * option reflects the stored value rather than the tap itself. Tapping the root view also
 * dismisses the dialog.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.WorkSetting
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.netExceptionHandler
import com.galvafen.miao.databinding.DialogGenderFiltterBinding
import com.galvafen.miao.home.CardManager
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class GenderFilterDialog :
    BaseViewBindingDialogFragment<DialogGenderFiltterBinding>(DialogGenderFiltterBinding::inflate) {
    /**
     * Holds the last tapped filter value, from 1 to 3. It is written before the request starts, so
     * the coroutine reads the value of the tap that launched it.
     */
    val selectedIndex = MutableLiveData<Int>()

    override fun getTheme() = R.style.dialog_guide

    override fun onInitData() {
        val binding = binding ?: return

        binding.root.setOnDelayClick {
            dismissAllowingStateLoss()
        }

        val genderViews = listOf(
            binding.tvMale,
            binding.tvFemale,
            binding.tvUnlimite
        )
        genderViews.forEach {
            it.isActivated = true
        }

        // The filter value of each option is its position in the list plus one
        genderViews.forEachIndexed { index, textView ->
            textView.setOnDelayClick {
                selectedIndex.value = index + 1

                viewLifecycleOwner.lifecycleScope.launch(netExceptionHandler) {
                    LoadingWrapper.instance.show()
                    try {
                    val value = selectedIndex.value ?: 3
                    val resp = Api.api(IWorkApi::class.java).updateWorkSetting(WorkSetting(value))
                    // If the save fails, the highlight and the shared value stay unchanged and the
                    // dialog stays open; the finally block still hides the loading indicator.
                    if (resp.isSuccess(true)) {
                        CardManager.getInstance().requestBottleData(true)

                        UserInfoManager.instance.genderFilterLiveData.value = value

                        dismissAllowingStateLoss()
                        ToastWrapper.showToast("设置成功，系统将优先推送符合偏好的动态")
                    }
                    } finally {
                        LoadingWrapper.instance.dismiss()
                    }
                }
            }
        }

        val genderFilterLiveData = UserInfoManager.instance.genderFilterLiveData
        genderFilterLiveData.observe(viewLifecycleOwner) {
            // Exactly one option is marked when the value is between 1 and 3; for example, a value
            // of 2 selects only tvFemale.
            genderViews.forEachIndexed { index, shapeBgTextView ->
                shapeBgTextView.isSelected = it == index + 1
            }
        }

        // Called after the observer is registered, so any value set by this load reaches the
        // highlight.
        UserInfoManager.instance.loadGenderFilter()

    }
}
