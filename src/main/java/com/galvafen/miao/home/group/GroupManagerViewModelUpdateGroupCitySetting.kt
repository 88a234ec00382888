/*
 * Saves the group's city setting. It reads the switch state, the group ID and the chosen province
 * and city codes from the view model, sends them as one GroupCityInfoReq through IWorkApi, and
 * shows a toast on success.
 */
package com.galvafen.miao.home.group

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.GroupCityInfoReq
import com.galvafen.maozhua.api.operation.IWorkApi

suspend fun GroupManagerViewModel.updateGroupCitySetting() {
    val groupId = groupInfo2.get()?.groupID ?: ""
    // The switch is sent as 1 when on and 0 when off.
    val isOpen = if (groupSwitchOn.get()) 1 else 0
    val provinceCode = notifyLiveData.value?.province?.code ?: ""
    val cityCode = notifyLiveData.value?.city?.code ?: ""
    val param = GroupCityInfoReq(isOpen, groupId, provinceCode, cityCode)
    val apiService = Api.api(IWorkApi::class.java, param)
    val result = apiService.setCityGroupInfo(param)
    if (result.isSuccess(true)) {
        ToastWrapper.showToast("设置成功")
    }
}
