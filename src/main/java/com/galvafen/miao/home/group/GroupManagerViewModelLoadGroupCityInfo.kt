/*
 * Loads the current group's city settings, copies the open flag into applyNeeded and
 * groupSwitchOn, and publishes the province and city.
 */
package com.galvafen.miao.home.group

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.ProvinceCityBean
import com.galvafen.maozhua.api.operation.IWorkApi

internal suspend fun GroupManagerViewModel.loadGroupCityInfo() {
    val groupId = groupInfo2.get()?.groupID ?: return
    // A null response, a failed action or missing content returns without changing any field.
    val content = Api.api(IWorkApi::class.java).cityGroupInfo(groupId)
        ?.takeIf { it.isActionSuccess() }?.content ?: return

    applyNeeded.set(content.isOpen)
    groupSwitchOn.set(content.isOpen)
    notifyLiveData.value = ProvinceCityBean(content.province, content.city)
}
