package com.galvafen.miao.home.groupchat

class SaveGroupCityCallback(
    private val fragment: GroupChatFragment,
) : (ProvinceCity) -> Unit {
    /**
     * Province and city are passed through unchanged, with no checks here.
     */
    override fun invoke(provinceCity: ProvinceCity) {
        val viewModel = fragment.getChatViewModel()
        viewModel.setGroupCityInfo(provinceCity.province, provinceCity.city)
    }
}
