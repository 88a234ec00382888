package com.galvafen.miao.home.groupchat

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.operation.IWorkApi

internal class GroupCityInfoLoader(private val model: GroupChatViewModel) {
    suspend fun invoke() {
        val workApi = Api.api(IWorkApi::class.java)
        val data = workApi.cityGroupInfo(model.groupId)
        if (data.isActionSuccess) {
            val info = data.content
            // A successful response with no content posts nothing.
            if (info != null) model.errorLiveData.value = info
        } else if (model.groupInfo?.ownerUserID == UserInfoManager.getInstance().userIdStr && data.status == 40004) {
            model.singleEventLiveData.value = true
        }
    }
}
