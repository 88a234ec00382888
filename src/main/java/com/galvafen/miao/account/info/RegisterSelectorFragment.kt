/*
 * Shows a four-column grid of recommended users, all preselected, and lets the user follow the
 * chosen ones in one batch before moving on to the main screen. The recommendation request fills
 * userList and selectedUserIds, and each row tap toggles one id in selectedUserIds. Both paths end
 * in updateAdapter, which resubmits the whole list with selection flags taken from the set and
 * refreshes the count label. The Next button sends the set as a batch follow request, then opens
 * MainActivity and finishes the activity. A failed recommendation request takes that same exit at
 * once.
 */
package com.galvafen.miao.account.info

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.TargetUserIdsRep
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentSelectFollowBinding
import com.galvafen.miao.databinding.ItemRegisterSelectorBinding
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.home.MainActivity
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.views.LoadingWrapper
import com.galvafen.views.recycleview.SelectorVBAdapter
import com.galvafen.views.recycleview.SelectorWrapper
import kotlinx.coroutines.launch

class RegisterSelectorFragment:
    BaseViewBindingFragment<FragmentSelectFollowBinding>(FragmentSelectFollowBinding::inflate) {
    private val userList = MutableLiveData<List<UserInfo>>()
    /**
     * Single source of selection state: the adapter's selected flags are recomputed from this set
     * on every updateAdapter call, so a change here appears on screen only after that call.
     */
    private val selectedUserIds = mutableSetOf<Long>()

    private val selectorVBAdapter by lazy {
        SelectorVBAdapter<UserInfo, ItemRegisterSelectorBinding>(
            null,
            binder = { wrapper, binding ->
                val item = wrapper as SelectorWrapper<*>
                val viewBinding = binding as ItemRegisterSelectorBinding
                (item.data as UserInfo).run {
                    viewBinding.ivAvatar.loadAvatarDefault(photo)
                    viewBinding.tvNickname.text = nickname
                    // The check mark follows the flag the adapter derived from selectedUserIds,
                    // not any field of UserInfo.
                    viewBinding.ivChecked.isVisible = item.selected
                    val drawableId = if (isBoy) R.drawable.ic_boy_logo else R.drawable.ic_girl_logo
                    viewBinding.ivGender.setImageResource(drawableId)
                }
                viewBinding.root.setOnDelayClick {
                    (item.data as UserInfo).userId?.let { uid ->
                        if (selectedUserIds.contains(uid)) {
                            selectedUserIds.remove(uid)
                        } else {
                            selectedUserIds.add(uid)
                        }
                    }
                    updateAdapter()
                }
            },
            bindingInflater = ItemRegisterSelectorBinding::inflate,
        )
    }

    override fun onViewBindingCreated(binding: FragmentSelectFollowBinding) {
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rv.adapter = selectorVBAdapter
        binding.btnNext.isActivated = true
        binding.btnNext.setOnDelayClick {
            lifecycleScope.launch {
                LoadingWrapper.getInstance().show()
                // The set is copied into a list at tap time, so taps made while the request runs
                // do not change it.
                val idsRes = TargetUserIdsRep(selectedUserIds.toList())
                Api.api(IAccountApi::class.java, idsRes).let {
                    it.followBatch(idsRes)
                    LoadingWrapper.getInstance().dismiss()
                    ActWrapper.startActivityWithAnim(requireActivity(), MainActivity::class.java)
                    requireActivity().finish()
                }
            }
            // Reported right after the request coroutine is launched, without waiting for it to
            // finish.
            if (AnalyseManager.enabled) { //新用户注册邀请框上面点击关闭或者完成进入首页时
                AnalyseManager.reportEvent("new_user_click_register_selector_page", null)
            }
        }

        lifecycleScope.launch {
            val res = Api.api(IAccountApi::class.java).recommendUser()
            if (res.isSuccess(true)) {
                res.content?.let { userPageResult ->
                    userList.value = userPageResult.data ?: listOf()
                    // Every recommended user with an id starts selected: for three users where one
                    // has a null id, two ids are added and the label reads (已选2个).
                    selectedUserIds.addAll(userPageResult.data?.mapNotNull { it.userId } ?: listOf())
                    updateAdapter()
                }
            } else {
                // A failed recommendation skips the selection and goes straight to the main
                // screen.
                ActWrapper.startActivityWithAnim(requireActivity(), MainActivity::class.java)
                requireActivity().finish()
            }
        }
        if (AnalyseManager.enabled) { //新用户注册邀请框展示时
            AnalyseManager.reportEvent("new_user_show_register_selector_page", null)
        }
    }

    private fun updateAdapter() {
        selectorVBAdapter.submitWithSelection(userList.value ?: listOf()) { it.userId in selectedUserIds }
        binding?.tvCount?.text = "(已选" + selectedUserIds.size + "个)"
    }
}
