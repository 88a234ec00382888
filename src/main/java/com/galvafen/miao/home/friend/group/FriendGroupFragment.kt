/*
 * Shows the current user's groups in a swipe-to-refresh list, split into groups the user owns and
 * groups the user has joined. refreshData only asks OpenIMManager to reload. New lists arrive
 * through the allGroups observer, which stops the spinner and passes filtered lists to
 * groupViewModel. Flows from MainPanel and OpenIMManager change the shared
 * groupViewModel.groupAdapter in place, either removing a group by ID or updating its name and
 * face URL. Resuming the screen reloads the list. Pausing it clears the stored unseen-conversation
 * state and emits on kickFlow.
 */
package com.galvafen.miao.home.friend.group

import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.collectFragmentFlow
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.databinding.ActivityListBinding
import com.galvafen.miao.extension.showMoreMenuDialog
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.openim.OpenIMManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FriendGroupFragment :
    BaseViewBindingFragment<ActivityListBinding>(ActivityListBinding::inflate) {

    val groupViewModel: GroupViewModel by viewModels()

    override fun initData() {
        OpenIMManager.allGroups.observe(viewLifecycleOwner) { groupList ->
            binding?.swipeRefresh?.apply { isRefreshing = false }

            // Groups with status 2 are dropped before the split. A null groupList makes both lists
            // null, and each then becomes an empty mutable list below.
            val filterData = groupList?.filter { it.status != 2 }
            // Split into groups owned by the current user and groups the user joined
            val myList = filterData?.filter { BaseGroupViewModel.isCurrentUser(it.ownerUserID) }
            val otherList = filterData?.filter { !BaseGroupViewModel.isCurrentUser(it.ownerUserID) }

            groupViewModel.groupAdapterList(
                myGroupModel = myList?.toMutableList() ?: mutableListOf(),
                groupList = otherList?.toMutableList() ?: mutableListOf()
            )
        }
        collectFragmentFlow(OpenIMManager.groupFlow) {
            // Only the first element is checked. A null list, an empty list or a null first
            // element skips the reload. Otherwise the collector waits 500 ms before reloading.
            val groupFlow = it?.getOrNull(0)
            if (groupFlow == null) return@collectFragmentFlow
            delay(500)
            refreshData(false)
        }
        collectFragmentFlow(MainPanel.getInstance().likeFlow) {
            // The value emitted by likeFlow is a group ID. Every adapter item with that ID is
            // removed, and the whole list is redrawn because the removed positions are not
            // tracked.
            groupViewModel.groupAdapter.items?.removeIf { groupItem ->
                it == groupItem.data?.groupID
            }
            groupViewModel.groupAdapter.notifyDataSetChanged()
        }
        collectFragmentFlow(MainPanel.getInstance().actionFlow) {
            groupViewModel.groupAdapter.items?.removeIf { groupItem ->
                it == groupItem.data?.groupID
            }
            groupViewModel.groupAdapter.notifyDataSetChanged()
        }
        collectFragmentFlow(MainPanel.getInstance().refreshFlow) {
            refreshData(false)
        }

        collectFragmentFlow(OpenIMManager.readFlow) { info ->
            val item = groupViewModel.groupAdapter.items?.firstOrNull { otherGroup ->
                TextUtils.equals(otherGroup.data?.groupID, info.groupID)
            }
            // The matched item keeps its identity and only its name and face URL are replaced.
            item?.data = item?.data?.apply {
                groupName = info.groupName
                faceURL = info.faceURL
            }
            // The redraw position is the matched item's index. When the adapter's item list is
            // null, intOrZero supplies the position.
            groupViewModel.groupAdapter.notifyItemChanged(
                groupViewModel.groupAdapter.items?.indexOf(item).intOrZero
            )
        }

        refreshData(true)
    }

    override fun initView() {
        binding?.emptyPageBinding?.root?.isVisible = false
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)

            // The menu result is matched by string: report, dismiss or quit the tapped group. Any
            // other value does nothing.
            groupViewModel.groupAdapter.onItemMoreListener = {
                activity?.showMoreMenuDialog(it.ownerUserID, false) { opera ->
                    when (opera) {
                        "report" -> {
                            groupViewModel.requestReport(it.groupID)
                        }

                        "OPERATE_DISMISS" -> {
                            groupViewModel.requestDismissGroup(it.groupID, null)
                        }

                        "OPERATE_QUIT" -> {
                            groupViewModel.requestQuitGroup(it.groupID, null)
                        }

                        else -> {}
                    }
                }
            }

            adapter = groupViewModel.groupAdapter
            setPadding(0, 0, 0, SizeUtils.dp2px(10f))
        }
        binding?.swipeRefresh?.apply swip@{
            this.isEnabled = true
            setOnRefreshListener {
                // The spinner shown here is turned off by the allGroups observer when data
                // arrives, or in onPause.
                this@swip.isRefreshing = true
                refreshData(false)
            }
        }
    }

    /**
     * Only the first call in initData passes true. Every other caller reloads without showing the
     * spinner.
     */
    fun refreshData(isShowRefresh: Boolean) {
        if (isShowRefresh) {
            binding?.swipeRefresh?.apply {
                isRefreshing = true
            }
        }
        OpenIMManager.refreshGroupList()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen empties this stored value and the in-memory unseen conversation IDs.
        // It then emits true on kickFlow from lifecycleScope.
        SPStaticUtils.put("unsee_&*G", "")
        OpenIMManager.getUnseeConversationIds().clear()
        lifecycleScope.launch {
            OpenIMManager.kickFlow.emit(true)
        }
        binding?.swipeRefresh?.apply {
            isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The current time in milliseconds is saved under this key before each reload.
        SPStaticUtils.put("^\$%fhjkfdsJ", System.currentTimeMillis())
        refreshData(false)
    }
}
