/*
 * Shows a bottom dialog with the user's current province and city and hands the chosen one back
 * through a callback. The companion show stores the callback before displaying the dialog.
 * Location updates trigger a cityLbs request, and its result fills selectedCity, which updates the
 * label. Tapping either location label confirms the choice, while "select other" opens a city
 * selector with the current value and closes this dialog.
 */
package com.galvafen.miao.home.groupchat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.ProvinceCityBean
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.databinding.FragmentCityLocationBinding
import com.galvafen.miao.location.LocationWrapper
import kotlinx.coroutines.launch

class CityLocationDialog: BaseBottomDialog<FragmentCityLocationBinding>(FragmentCityLocationBinding::inflate) {
    /**
     * Set only by the companion show; if it is null, confirming just dismisses the dialog.
     */
    private var onCityPicked:((ProvinceCity) -> Unit)? =null

    override fun isTalkDescSetting(): Boolean {
        return true
    }

    private val selectedCity = MutableLiveData<ProvinceCityBean>()
    /**
     * Returns early and leaves the dialog open while no city has been resolved. Otherwise it
     * copies the bean's names and codes into ProvinceCity, calls the callback, then dismisses.
     */
    private fun confirmSelection(dialog: CityLocationDialog) {
        val cityBean = dialog.selectedCity.value ?: return
        val city = ProvinceCity(
            city = cityBean.city.name, cityCode = cityBean.city.code,
            province = cityBean.province.name, provinceCode = cityBean.province.code
        )
        dialog.onCityPicked?.invoke(city)
        dialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvSelectOther?.setOnDelayClick {
            CitySelectorDialog().apply {
                selectedCity = this@CityLocationDialog.selectedCity.value
                isCancelableOnTouchOutside = this@CityLocationDialog.onCityPicked
                show(this@CityLocationDialog.parentFragmentManager, "dialog.city.selector")
            }
            // The selector is shown on the parent fragment manager, so it stays open after this
            // dialog closes.
            dismiss()
        }
        binding?.tvCurrentLocation?.setOnDelayClick {
            confirmSelection(this)
        }

        binding?.tvCityLocation?.setOnDelayClick {
            confirmSelection(this)
        }
        LocationWrapper.getInstance().locationLiveData.observe(viewLifecycleOwner) {
            // Updates that arrive before the first response each start another request, since the
            // value is still null.
            if(selectedCity.value== null) {
                //只定位一次
                viewLifecycleOwner.lifecycleScope.launch {
                    val cityLbs = Api.api(IWorkApi::class.java).cityLbs()
                    // A failed or empty response leaves the value null, so the next location
                    // update retries.
                    if(cityLbs.isActionSuccess) {
                        cityLbs.content?.let {
                            selectedCity.value = it
                        }
                    }
                }
            }
        }
        selectedCity.observe(viewLifecycleOwner) {
            binding?.tvCityLocation?.text="${it.province.name}·${it.city.name}"
        }
        binding?.tvCancel?.setOnDelayClick {
            // Unlike dismiss, this does not throw if the state has already been saved.
            dismissAllowingStateLoss()
        }
    }
    companion object {
        fun show(manager: FragmentManager, onCityPicked: (ProvinceCity) -> Unit) {

            CityLocationDialog().apply {
                this.onCityPicked = onCityPicked
                show(manager, "dialog.city.location")
            }
        }

    }
}
