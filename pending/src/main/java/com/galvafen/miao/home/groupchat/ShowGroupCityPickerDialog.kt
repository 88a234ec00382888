package com.galvafen.miao.home.groupchat

class ShowGroupCityPickerDialog(
    private val fragment: GroupChatFragment,
) : () -> Unit {
    override fun invoke() {
        // The picked city is saved through the view model by the callback.
        CityLocationDialog.show(
            fragment.parentFragmentManager,
            SaveGroupCityCallback(fragment),
        )
    }
}
