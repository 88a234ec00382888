/*
 * Shows a two-wheel bottom dialog for picking a province and then a city, using a JSON asset that
 * is parsed once and grouped by province. onViewCreated fills the province wheel and fills the
 * city wheel through setCityData. If selectedCity is set before the view is created, it chooses
 * the starting positions from it. Commit takes the city row at the two current wheel positions,
 * passes it to the isCancelableOnTouchOutside callback and dismisses. Back opens
 * CityLocationDialog with the same callback.
 */
package com.galvafen.miao.home.groupchat

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.gson.reflect.TypeToken
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ProvinceCityBean
import com.galvafen.miao.databinding.FragmentCitySelectorBinding

class CitySelectorDialog :
    BaseBottomDialog<FragmentCitySelectorBinding>(FragmentCitySelectorBinding::inflate) {

    override fun isTalkDescSetting(): Boolean {
        return true
    }

    // Cities from the bundled asset, grouped by province name in file order
    private val provinceCityData: Map<String, List<ProvinceCity>> by lazy {
        // Parsed lazily on first access, so it needs the fragment to be attached to a context. The
        // whole asset is read into one string.
        val jsonString = requireContext().assets.open("province_citys.json")
            .bufferedReader()
            .use { it.readText() }
        val provinceCities = GsonUtils.fromJson<List<ProvinceCity>>(
            jsonString,
            TypeToken.getParameterized(List::class.java, ProvinceCity::class.java).type
        )
        // groupBy keeps provinces in the order they first appear, so wheel index i maps to
        // provinces[i] as long as both come from this map.
        provinceCities.groupBy { it.province }
    }

    var selectedCity: ProvinceCityBean? = null
    var isCancelableOnTouchOutside: ((ProvinceCity) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val provinces = provinceCityData.keys.toList()
        val binding = binding ?: return
        binding.wheelProvince.run {
            setData(provinces)
            setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun a() {}

                override fun b(view: WheelView?, offset: Int) {}

                override fun c() {}

                // The body refills the city wheel for the province at the given position.
                override fun d(view: WheelView?, position: Int) {
                    setCityData(provinces[position], binding)
                }

            })
        }
        var defaultProvinceIndex = 0
        var defaultCityIndex = 0
        if (selectedCity != null) {
            val selectedProvince = selectedCity!!.province.name
            val indexOfProvince = provinces.indexOf(selectedProvince)
            // A province that is not in the asset falls back to index 0, and the city index then
            // also stays 0.
            defaultProvinceIndex = if (indexOfProvince < 0) 0 else indexOfProvince

            val cityList = provinceCityData[provinces[defaultProvinceIndex]]
            defaultCityIndex =
                (cityList?.indexOfFirst { it.cityCode == selectedCity!!.city.code } ?: -1).let { if (it < 0) 0 else it }
        }
        binding.wheelProvince.setDefaultPosition(defaultProvinceIndex)
        // The city data for the default province is loaded before the city position is set, so
        // defaultCityIndex refers to that province's list.
        setCityData(provinces[defaultProvinceIndex], binding)
        binding.wheelCity.setDefaultPosition(defaultCityIndex)

        binding.btnCommit.setOnDelayClick {
            val provinceIndex = binding.wheelProvince.currentPosition
            val cityIndex = binding.wheelCity.currentPosition

            provinceCityData[provinces[provinceIndex]]
                ?.getOrNull(cityIndex)
                ?.let { provinceCity ->
                    isCancelableOnTouchOutside?.invoke(provinceCity)
                    dismiss()
                }
        }
        binding.ivBack.setOnDelayClick {
            // If no callback is set, an empty lambda is passed.
            CityLocationDialog.show(parentFragmentManager, isCancelableOnTouchOutside ?: {})
            this.dismiss()
        }
    }

    private fun setCityData(selectedProvince: String, binding: FragmentCitySelectorBinding) {
        val cityList = provinceCityData[selectedProvince]
        // Entries with a null city name stay in the list as nulls; an unknown province gives
        // setData(null).
        val cities = cityList?.map { it.city }
        binding.wheelCity.setData(cities)
    }
}
