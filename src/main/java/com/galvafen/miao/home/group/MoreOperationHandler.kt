/*
 * Maps an action string to a report, quit or dismiss request for the current group; unknown
 * strings do nothing.
 */
package com.galvafen.miao.home.group

class MoreOperationHandler(private val viewModel: GroupManagerViewModel) : (String) -> Unit {

    override fun invoke(type: String) {
        when (type) {
            "report" -> viewModel.requestReport(viewModel.groupInfo2.get()?.groupID ?: "")
            "OPERATE_QUIT" -> {
                val group = viewModel.groupInfo2.get()?.groupID ?: ""
                viewModel.requestQuitGroup(group, null)
            }

            "OPERATE_DISMISS" -> {
                val group = viewModel.groupInfo2.get()?.groupID ?: ""
                viewModel.requestDismissGroup(group, null)
            }
        }
    }
}
