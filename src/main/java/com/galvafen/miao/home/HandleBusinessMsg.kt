package com.galvafen.miao.home

import com.galvafen.base.BaseActivity
import com.galvafen.miao.home.vip.HomeVipDialog
import com.galvafen.miao.openim.entity.BusinessMsgBean

fun handleBusinessMsg(bean: BusinessMsgBean) {
    // Any other key is ignored; this shows the dialog without checking VIP status.
    if (bean.key == "vip_alert") {
        BaseActivity.showDialog(HomeVipDialog())
    }
}
