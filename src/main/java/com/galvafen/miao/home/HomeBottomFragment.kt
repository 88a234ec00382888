package com.galvafen.miao.home

import androidx.core.view.isVisible
import com.galvafen.base.BaseActivity
import com.galvafen.base.BaseDialogFragment
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewMainBottomBinding
import com.galvafen.miao.home.conversations.ConversationFragment
import com.galvafen.miao.publish.NewPublishFragment
import com.galvafen.miao.user.follow.UserFollowManager
import com.galvafen.miao.user.mine.MineCardFragment

/** 首页底部栏：我的、消息（未读数）、发布 */
class HomeBottomFragment : BaseViewDataBindingFragment<ViewMainBottomBinding>(R.layout.view_main_bottom) {

    override fun initView() {
        val binding = binding ?: return
        binding.headerView.setOnDelayClick { open("我的", MineCardFragment()) }
        binding.messageView.setOnDelayClick { open("消息", ConversationFragment()) }
        binding.publishView.setOnDelayClick { open("发布", NewPublishFragment()) }
    }

    override fun initData() {
        MainPanel.getInstance().unreadCountLiveData.observe(viewLifecycleOwner) { count ->
            val badge = binding?.badgeText ?: return@observe
            badge.isVisible = count > 0
            badge.text = if (count > 99) "99+" else count.toString()
        }
        UserFollowManager.unreadBadge.observe(viewLifecycleOwner) { binding?.redView?.isVisible = it?.isUnRead() == true }
    }

    /** 未登录时先提示登录 */
    private fun open(from: String, dialog: BaseDialogFragment) {
        if (MainPanel.getInstance().checkSignInError("底部栏-$from")) return
        BaseActivity.showDialog(dialog)
    }
}
