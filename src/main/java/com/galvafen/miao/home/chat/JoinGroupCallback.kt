/*
 * Handles the result code of a group join. For any code other than 1000, it reloads that message's
 * group info in the fragment's lifecycle scope.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.bean.ChatMessageBean
import kotlinx.coroutines.launch

internal class JoinGroupCallback(
    private val fragment: ChatCardFragment,
    private val chatMessageBean: ChatMessageBean
) : Function1<Int, Unit> {
    override fun invoke(res: Int) {
        if (fragment.isDetached) {
            return
        }
        //结果码不是1000时刷新群信息
        if (res != 1000) {
            // Without group data or a group ID there is nothing to reload, so it returns silently.
            val groupData = chatMessageBean.messageGroupData() ?: return
            val groupID = groupData.groupID ?: return
            fragment.lifecycleScope.launch {
                fragment.joinGroupInfoBody(groupID, chatMessageBean)
            }
        }
    }
}
