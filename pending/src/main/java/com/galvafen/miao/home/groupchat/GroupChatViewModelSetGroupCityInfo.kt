package com.galvafen.miao.home.groupchat

import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.GroupCityInfoReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.isTrue

/**
 * 设置群所在的省份和城市
 */
suspend fun GroupChatViewModel.setGroupCityInfo(
    province: String, city: String
) {
    // The first field is 1 or 0 depending on the result of isTrue.
    val req = GroupCityInfoReq(
        if (true.isTrue()) 1 else 0, groupId, province, city
    )
    val resp = Api.api(IWorkApi::class.java, req).setCityGroupInfo(req)
    // The toast only appears on success; a failed response leaves no message here.
    if (resp.isSuccess(true)) {
        ToastWrapper.show("设置成功")
    }
}
