/*
 * Handles the result code of a join-application request: codes 25121 to 25123 mark the application
 * as selected, 1000 removes it, and every code then refreshes the apply list.
 */
package com.galvafen.miao.home.group

import io.openim.android.sdk.models.GroupApplicationInfo

internal class ApplyMemberCallback(
    val model: GroupManagerViewModel,
    val info: GroupApplicationInfo
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        when (code) {
            25121, 25122, 25123 -> {
                model.apply {
                    applyAdapter.selectedItems.add(info)
                }
            }
            1000 -> {
                model.apply {
                    applyAdapter.applications.remove(info)
                }
            }
        }
        // This runs after any code, including codes not matched above, so the adapter and
        // memberList are always resynced.
        model.apply {
            applyAdapter.notifyDataSetChanged()
            memberList.set(applyAdapter.applications)
        }
    }

}
