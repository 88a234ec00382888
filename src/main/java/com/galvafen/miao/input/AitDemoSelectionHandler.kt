package com.galvafen.miao.input

import com.galvafen.maozhua.api.bean.UserInfo

/** The friends chosen in the demo's friend list become mentions in its editor. */
class AitDemoSelectionHandler(private val activity: AitDemoActivity) : (Collection<UserInfo>) -> Unit {
    override fun invoke(users: Collection<UserInfo>) {
        activity.insertAits(users, false)
    }
}
