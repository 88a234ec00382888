/*
 * Shows a group's members in a five-column grid inside a bottom dialog and turns the adapter's
 * operation codes into actions. The adapter and the add and remove dialogs both work from the
 * members and group info of the shared view model. After either dialog reports completion, the
 * grid is redrawn with notifyDataSetChanged.
 */
package com.galvafen.miao.home.group

import com.galvafen.miao.home.friend.group.BaseGroupViewModel

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.databinding.FragmentGroupMemberBinding
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.user.other.OtherCardFragment

class GroupMemberFragment : BaseBottomDialog<FragmentGroupMemberBinding>(FragmentGroupMemberBinding::inflate) {

	// Shared with the parent fragment, else the activity, else this dialog
	private val viewModel by viewModels<GroupManagerViewModel>(ownerProducer = { parentFragment ?: activity ?: this })

	override fun onContentReady() {
		binding?.memberList?.apply {
			layoutManager = GridLayoutManager(requireContext(), 5)
			// A missing or unparsable owner ID becomes 0 through longOrZero.
			val adapter = GroupMemberAdapter(viewModel.groupInfo2.get()?.ownerUserID?.toLong().longOrZero, viewModel.members)
			adapter.clickListener = { operationType, userInfo ->
				when (operationType) {
					2 -> {
						// The toast shown after an add depends on whether
						// BaseGroupViewModel.isCurrentUser matches the group's owner ID.
						viewModel.showAddMemberDialog(childFragmentManager) {
							val groupInfo = viewModel.groupInfo2.get()
							val ownerId = groupInfo?.ownerUserID ?: ""
							showToast(
								if(BaseGroupViewModel.isCurrentUser(ownerId)) {
									"已将猫友拉入群聊～！"
								} else {
									"已成功邀请，等待猫友回应"
								}
							)
							adapter.notifyDataSetChanged()
						}
					}
					3 -> {
						viewModel.showRemoveMemberDialog(childFragmentManager) {
							adapter.notifyDataSetChanged()
						}
					}
					// Tapping a member opens that member's card. A member with no userId does
					// nothing.
					0 -> {
						userInfo?.userId?.let { otherUserId ->
							OtherCardFragment.show(childFragmentManager, otherUserId, userInfo)
						}

					}
				}
			}
			this.adapter = adapter
		}
		binding?.backButton?.setOnDelayClick { dismiss() }
	}

	companion object
}
