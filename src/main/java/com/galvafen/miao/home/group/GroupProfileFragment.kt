/*
 * Shows a group's profile in a bottom dialog and connects its controls to the shared
 * GroupManagerViewModel. showGroup stores the id and bean in the arguments and shows the dialog
 * only after an OpenIM lookup confirms the group. onInitData binds the bean at once and binds
 * again when server info arrives. Each bind starts the member, application and city loads, and
 * onContentReady's observers turn those results into joinStatus, the creator, the member count and
 * the adapter contents. joinStatus (0 not a member, 1 owner, 2 other member) controls the city row
 * and chooses between loading conversation info and loading group info.
 */
package com.galvafen.miao.home.group

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.galvafen.miao.home.friend.group.BaseGroupViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.delayRun
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.bean.group.FriendGroupBean
import com.galvafen.maozhua.api.business.GroupExt
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.databinding.FragmentGroupBinding
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.groupchat.CityLocationDialog
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.openim.isMessageMuted
import com.galvafen.miao.user.other.OtherCardFragment
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import kotlinx.coroutines.launch

class GroupProfileFragment :
    BaseBottomDialog<FragmentGroupBinding>(FragmentGroupBinding::inflate) {

    val viewModel by viewModels<GroupManagerViewModel>()


    companion object

    // Shows the profile only when the group can be loaded and has not been dissolved
    fun showGroup(
        manager: FragmentManager,
        id: String? = null,
        bean: FriendGroupBean? = null
    ) {
        // An explicit id takes priority over the bean's groupID; with neither, only the toast
        // appears and nothing is shown.
        val groupId = id ?: bean?.groupID
        if (groupId == null) {
            showToast("群组异常")
            return
        }
        // Arguments are written before showing so onInitData can read them back; these keys must
        // match the ones read there.
        arguments = Bundle().apply {
            putString("hjhjs%^%&U%&", groupId)
            putParcelable("&skjhdsa^", bean)
        }
        // The dialog is shown only after this asynchronous lookup. A null result or an empty list
        // ends here silently, with no toast and no dialog.
        lifecycleScope.launch {
            val groupsInfo = OpenIMManager.getGroupsInfo(listOf(groupId)).data
            groupsInfo?.firstOrNull()?.let { groupInfo ->
                if (groupInfo.status == 2) {
                    showToast("该群聊已解散")
                } else if (!manager.isStateSaved && !manager.isDestroyed) {
                    super.show(manager, tag)
                }
            }
        }
    }

    override fun onInitData() {
        val bgColor = RWrapper.getColor(R.color.color_f5f5f5)
        view?.findViewById<FrameLayout>(R.id.fl_content_container)?.backgroundTintList = ColorStateList.valueOf(bgColor)

        val bean = arguments?.getParcelableCompat("&skjhdsa^", FriendGroupBean::class.java)
        // A missing argument becomes an empty string; the bean's groupID fills it only when it is
        // empty.
        var groupId = arguments?.getString("hjhjs%^%&U%&", "") ?: ""
        bean?.let {
            if (TextUtils.isEmpty(groupId))
                groupId = it.groupID ?: ""
            // Binding the bean right away gives the UI content before the network reply; the later
            // bindGroupInfo call replaces it with server data.
            bindGroupInfo(it)
        }
        if (groupId.isNotEmpty()) {
            // Launched in the view lifecycle scope so the fetch is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val groupsInfo = OpenIMManager.getGroupsInfo(arrayListOf(groupId)).data
                groupsInfo?.let {
                    // An empty result list passes null, which sets groupInfo2 to null after the
                    // bean's bind.
                    bindGroupInfo(it.firstOrNull())
                }
            }
        }
        // Either flow closes this dialog when it emits the id of the group currently bound in
        // groupInfo2.
        collectFragmentFlow(MainPanel.getInstance().likeFlow) {
            if (TextUtils.equals(viewModel.groupInfo2.get()?.groupID, it as? String)) {
                dismiss()
            }
        }
        collectFragmentFlow(MainPanel.getInstance().actionFlow) {
            if (TextUtils.equals(viewModel.groupInfo2.get()?.groupID, it as? String)) {
                dismiss()
            }
        }

        binding?.groupContentList?.run {
            // Six columns, so for example 13 preview items fill three rows.
            layoutManager = GridLayoutManager(requireActivity(), 6)
            val previewAdapter = viewModel.previewMemberAdapter.value
            // viewType 0 opens the tapped member's card, 2 opens the add dialog, 3 opens the
            // remove dialog; any other type is ignored.
            previewAdapter.onItemClickListener = { viewType, info ->
                when (viewType) {
                    0 -> {
                        info?.userId?.let {
                            OtherCardFragment.show(childFragmentManager, it, info)
                        }
                    }

                    2 -> {
                        viewModel.showAddMemberDialog(childFragmentManager) {
                            // The owner's additions are reported as done, while other users are
                            // told an invitation was sent.
                            showToast(
                                if (BaseGroupViewModel.isCurrentUser(viewModel.groupInfo2.get()?.ownerUserID.orEmpty())) {
                                    "已将猫友拉入群聊～！"
                                } else {
                                    "已成功邀请，等待猫友回应"
                                }
                            )
                            previewAdapter.notifyDataSetChanged()
                        }
                    }

                    3 -> {
                        viewModel.showRemoveMemberDialog(childFragmentManager) {
                            previewAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            adapter = previewAdapter
        }

        binding?.memberList?.run {
            layoutManager = LinearLayoutManager(context)
            // viewType 2 opens the applicant's card; any other viewType is passed to applyMember
            // as the decision on that application.
            viewModel.applyAdapter.onItemClickListener = { viewType, item ->
                if (viewType == 2) {
                    OtherCardFragment.show(childFragmentManager, item.userID.toLong(), null)
                } else {
                    viewModel.applyMember(item, viewType)
                    // Members are re-requested after a fixed 1000 ms delay, not from a completion
                    // callback of applyMember.
                    this@GroupProfileFragment.delayRun(1000L) {
                        viewModel.requestGroupMemberInfo(viewModel.groupInfo2.get()?.groupID)
                    }
                }
            }
            adapter = viewModel.applyAdapter
        }

        binding?.memberMoreText?.setOnDelayClick {
            GroupMemberFragment().show(
                childFragmentManager,
                "GroupMemberFragment::class.java.simpleName"
            )
        }

        binding?.more?.setOnDelayClick {
            viewModel.clickMore(activity)
        }

        binding?.ownerSettingCard?.setOnDelayClick {
            viewModel.clickBackground(activity)
        }

        binding?.headerMask?.setOnDelayClick {
            viewModel.clickHomeBackground(activity)
        }

        binding?.groupAvatar?.setOnDelayClick {
            viewModel.clickAvatar(activity)
        }

        // errorLiveData holds the group conversation, and the switch mirrors its muted state
        // whenever it changes.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding?.swMute?.isChecked = it.isMessageMuted()
        }

        binding?.swMute?.run {
            setOnTouchListener(TouchConsumeListener())
            setOnDelayClick {
                // Muting asks for confirmation unless the user turned the prompt off
                if (!SPUtils.getInstance("").getBoolean("group_mute_no_more_confirm", false)) {
                    // The confirmation dialog appears only when the conversation is currently
                    // unmuted, that is, when the tap would mute it. Unmuting, or a null
                    // conversation, falls through to a direct toggle.
                    val conversation = viewModel.errorLiveData.value
                    if (conversation != null && !conversation.isMessageMuted()) {
                        val dialog = GroupMuteConfirmDialog()
                        dialog.dismissCallback = { confirmed ->
                            if (confirmed) {
                                viewModel.viewModelScope.launch { viewModel.toggleConversationMute() }
                            } else {
                                // Declining resets the switch, because the mute was never applied.
                                binding?.swMute?.isChecked = false
                            }
                        }
                        dialog.show(childFragmentManager, "group_mute_confirm")
                        return@setOnDelayClick
                    }
                }
                viewModel.viewModelScope.launch { viewModel.toggleConversationMute() }
            }
        }

        viewModel.notifyLiveData.observe(viewLifecycleOwner) {
            // The same "province·city" text is shown in both the owner and non-owner labels.
            var text = "${it.province.name}·${it.city.name}"
            binding?.openGroupHint?.text = (text)
            binding?.nonOwnerText?.text = (text)
        }

        // The city row is clickable only when joinStatus is 1, which the member list sets for the
        // group owner; the click handler checks the current value.
        binding?.openGroupLayout?.isClickable = viewModel.joinStatus.get() == 1
        binding?.openGroupLayout?.setOnDelayClick {
            if (viewModel.joinStatus.get() != 1) return@setOnDelayClick
            // Setting notifyLiveData refreshes both labels through the observer above before the
            // new city is saved.
            CityLocationDialog.show(parentFragmentManager) { bean ->
                viewModel.notifyLiveData.value = bean.toProvinceCityBean()
                viewModel.viewModelScope.launch { viewModel.updateGroupCitySetting() }
            }
        }

    }

    override fun onContentReady() {
        viewModel.groupMembers.observe(viewLifecycleOwner) { list ->
            val groupMember = list.toMutableList()
            val size = groupMember.size
            // The group counts as full when the size reaches the limit, so 200 members with a
            // limit of 200 gives true.
            val isOverMaxLimit = size >= viewModel.memberMaxLimit.get()
            val creator = groupMember.find { it.roleLevel == 100 }
            val selfMember = groupMember.firstOrNull {
                TextUtils.equals(
                    it.userID,
                    UserInfoManager.getInstance().getUserIdStr().toString()
                )
            }
            // roleLevel 100 marks the owner. The current user gets 1 as owner, 2 as any other
            // member and 0 when absent from the list.
            viewModel.joinStatus.set(
                selfMember?.let {
                    if (it.roleLevel == 100) 1 else 2
                } ?: 0
            )
            viewModel.updateJoinButton(isOverMaxLimit, viewModel.joinStatus.get() != 0)
            viewModel.creator.set(creator)
            viewModel.groupAvatar.set(groupMember)
            viewModel.selectedCount.set(groupMember.size)

            (viewModel.members).clear()
            groupMember.forEach {
                viewModel.members.add(
                    UserInfo(
                        nickname = it.nickname,
                        photo = it.faceURL,
                        userId = it.userID.toLong()
                    )
                )
            }

            // Members load the conversation that drives the mute switch. Non-members request group
            // info instead, which arrives through the _groupInfo observer below.
            if (viewModel.joinStatus.get() != 0) {
                viewModel.groupInfo2.get()?.groupID?.let {
                    viewModel.viewModelScope.launch { viewModel.loadConversationInfo(it) }
                }
            } else {
                viewModel.requestGroupInfo(viewModel.groupInfo2.get()?.groupID ?: "")
            }
            // When no roleLevel-100 member exists, ownerId falls back to 0.
            viewModel.previewMemberAdapter.value.ownerId =
                (creator?.userID ?: "0").toLong()
            viewModel.previewMemberAdapter.value.notifyDataSetChanged()
        }

        // The creator is rebuilt from the group info's owner fields, which covers non-members who
        // never receive the member list.
        viewModel._groupInfo.observe(viewLifecycleOwner) { groupInfo ->
            viewModel.creator.set(GroupMembersInfo().apply {
                this.faceURL = groupInfo?.ownerFaceUrl
                this.userID = groupInfo?.ownerUserID
                this.nickname = groupInfo?.ownerNickname
            })
            // notifyChange forces bound views to refresh even if set did not trigger it.
            viewModel.creator.notifyChange()
            // A null memberTotal counts as 0 through intOrZero, which makes the group "full" only
            // when the limit is also 0 or below.
            viewModel.selectedCount.set(groupInfo?.memberTotal.intOrZero())
            val isOverMaxLimit = viewModel.selectedCount.get() >= viewModel.memberMaxLimit.get()
            viewModel.updateJoinButton(isOverMaxLimit, viewModel.joinStatus.get() != 0)
        }
        OpenIMManager.groupMasterApply.observe(viewLifecycleOwner) {
            // Keeps only this group's applications whose handleResult is neither 1 nor -1, newest
            // reqTime first. A null emission stores null and empties the adapter.
            val filterNotNull = it?.filter {
                TextUtils.equals(it.groupID, viewModel.groupInfo2.get()?.groupID)
                        && it.handleResult != 1
                        && it.handleResult != -1
            }?.sortedByDescending { it.reqTime }

            viewModel.memberList.set(filterNotNull)
            viewModel.applyAdapter.applications.clear()
            viewModel.applyAdapter.applications.addAll(filterNotNull ?: arrayListOf())
            viewModel.applyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The whole body runs only while binding exists. Each call refreshes applications and
     * re-requests members and city, so the bean bind and the server bind load everything twice.
     */
    fun bindGroupInfo(it: GroupInfo?) {
        binding?.run {
            viewModel.groupInfo2.set(it)
            // ex is parsed as GroupExt JSON only when present, so a previous groupExtra stays if
            // ex is null.
            it?.ex?.let {
                viewModel.groupExtra.set(GsonUtils.fromJson(it, GroupExt::class.java))
            }
            OpenIMManager.refreshGroupMasterApply()
            viewModel.requestGroupMemberInfo(it?.groupID)
            viewModel.viewModelScope.launch { viewModel.loadGroupCityInfo() }
            // Hands the view model to the data-binding layout so its observable fields drive the
            // views.
            setViewModel(viewModel)
        }
    }

    override fun onDestroy() {
        // The current time is kept in selfUserId and also persisted under a key built from the
        // bound group id plus a fixed suffix.
        viewModel.selfUserId = System.currentTimeMillis()
        SPStaticUtils.put("${viewModel.groupInfo2.get()?.groupID}fdhk^4fsg", viewModel.selfUserId)
        super.onDestroy()
    }

}
