package com.galvafen.miao.home.group

class MoreOperationHandler(private val viewModels: GroupManagerViewModel) : (String) -> Unit {

    override fun invoke(type: String) {
        // Unknown type strings are ignored; a missing group ID becomes an empty string.
        when (type) {
            "report" -> viewModels.requestReport(viewModels.groupInfo2.get()?.groupID ?: "")
            "OPERATE_QUIT" -> {
                val group = viewModels.groupInfo2.get()?.groupID ?: ""
                // The second argument is passed as null here.
                viewModels.requestQuitGroup(group, null)
            }

            "OPERATE_DISMISS" -> {
                val group = viewModels.groupInfo2.get()?.groupID ?: ""
                viewModels.requestDismissGroup(group, null)
            }
        }
    }
}
