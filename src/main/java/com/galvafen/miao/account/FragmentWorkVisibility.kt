/*
 * Lets the user choose which of their works are publicly visible: all of them, only those from
 * recent days, or only the latest few. The chosen option is kept in typeLiveData, which drives
 * which of the three rows is highlighted. The day and count options first ask for a number in
 * DialogWorkVisibilityInput. Every option then goes through submit, which sends the setting to the
 * account API. On success, submit updates the cached user, emits workVisibilityEvent and closes
 * the activity.
 */
package com.galvafen.miao.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.WorkVisibilityBean
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.databinding.FragmentWorkVisibilityBinding
import kotlinx.coroutines.launch

class FragmentWorkVisibility:
    BaseViewBindingFragment<FragmentWorkVisibilityBinding>(FragmentWorkVisibilityBinding::inflate) {

    /**
     * Holds the highlighted option. Clicks set it before the server answers, so the highlight
     * changes even if the dialog is dismissed or the request fails.
     */
    private val typeLiveData = MutableLiveData<WorkVisibilityBean.Type>()

    override fun onViewBindingCreated(binding: FragmentWorkVisibilityBinding) {
        binding.ivBack.setOnDelayClick {
            requireActivity().finish()
        }
        typeLiveData.observe(viewLifecycleOwner) {
            binding.llAll.isSelected = it.isAll
            binding.llCount.isSelected = it.isCount
            binding.llDays.isSelected = it.isDay
        }
        val userInfo = UserInfoManager.getInstance().getCurrentUserInfo()
        // Used when there is no user or no saved setting: day and count are null and the type is
        // All.
        val workVisibilityBean = userInfo?.workVisibilityBean ?: WorkVisibilityBean(null, null, WorkVisibilityBean.Type.All.value)
        binding.llAll.setOnDelayClick {
            // 公开所有作品
            typeLiveData.value = WorkVisibilityBean.Type.All
            // Each option sends the stored value of the other field unchanged. For example,
            // choosing Days with a saved cnt of 5 sends the new day and cnt 5.
            submit(
                this,
                WorkVisibilityBean(
                    workVisibilityBean.day,
                    workVisibilityBean.cnt,
                    WorkVisibilityBean.Type.All.value
                )
            )
        }
        binding.llDays.setOnDelayClick {
            // 只公开最近几天发布
            typeLiveData.value = WorkVisibilityBean.Type.Day
            // Submission happens only in the dialog callback, where it is the number the user
            // entered.
            DialogWorkVisibilityInput.show(parentFragmentManager, WorkVisibilityBean.Type.Day) {
                submit(
                    this,
                    WorkVisibilityBean(
                        it,
                        workVisibilityBean.cnt,
                        WorkVisibilityBean.Type.Day.value
                    )
                )
            }
        }
        binding.llCount.setOnDelayClick {
            // 仅公开最新几个作品
            typeLiveData.value = WorkVisibilityBean.Type.Count
            DialogWorkVisibilityInput.show(parentFragmentManager, WorkVisibilityBean.Type.Count) {
                submit(
                    this,
                    WorkVisibilityBean(
                        workVisibilityBean.day,
                        it,
                        WorkVisibilityBean.Type.Count.value
                    )
                )
            }
        }
        // Sets the first highlight from the saved type. This runs after the observer is
        // registered, so the rows show it right away.
        typeLiveData.value = workVisibilityBean.type()
        workVisibilityBean.cnt?.let {
            binding.tvWorkCount.setText(it.toString())
        }
        workVisibilityBean.day?.let {
            binding.tvWorkDate.setText(it.toString())
        }
    }

    companion object {

        fun submit(
            fragmentWorkVisibility: FragmentWorkVisibility,
            workVisibilityBean: WorkVisibilityBean
        ) {
            // Runs in the fragment's lifecycleScope, so the request is cancelled if the fragment
            // is destroyed.
            fragmentWorkVisibility.lifecycleScope.launch {
                val accountApi = Api.api(IAccountApi::class.java, workVisibilityBean)
                val resp = accountApi.workVisibleScope(workVisibilityBean)
                // Only a successful response updates the cache and closes the screen. Otherwise
                // the screen stays open.
                if (resp.isSuccess(true)){
                    ToastWrapper.showToast("设置成功")
                    val info = UserInfoManager.getInstance().getCurrentUserInfo()
                    info?.workVisibilityBean = workVisibilityBean
                    UserInfoManager.getInstance().updateUser(info)
                    // Emitted after updateUser, so listeners reading the current user see the new
                    // setting.
                    UserInfoManager.getInstance().workVisibilityEvent.emit(true)
                    fragmentWorkVisibility.requireActivity()
                        .finish()
                }

            }
        }
    }
}
