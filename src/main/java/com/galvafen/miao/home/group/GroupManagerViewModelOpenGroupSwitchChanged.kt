/*
 * Handles the open-group switch: turning it on first fetches a location-based city and publishes
 * it, and both states then save the group city setting.
 */
package com.galvafen.miao.home.group

import android.util.Log
import android.widget.CompoundButton
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.operation.IWorkApi

internal suspend fun GroupManagerViewModel.openGroupSwitchChanged(isChecked: Boolean, switch: CompoundButton) {
    if (isChecked) {
        Log.d("GroupManagerViewModel", "openGroupSwitchChanged() called with: switch = $switch, isChecked = $isChecked")
        val response = Api.api(IWorkApi::class.java).cityLbs()
        // A failed lookup returns before the save, so the setting is not updated.
        if (!response.isSuccess(true)) return
        response.content?.let {
            notifyLiveData.value = it
        }
    }
    updateGroupCitySetting()
}
