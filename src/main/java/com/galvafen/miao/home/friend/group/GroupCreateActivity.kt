package com.galvafen.miao.home.friend.group

import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ActivityGroupCreateBinding
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.groupchat.GroupMembersForRemoveDialog
import com.galvafen.miao.home.groupchat.UsersForJoinGroupDialog
import com.galvafen.miao.openim.OpenIMManager
import com.galvafen.miao.user.other.OtherCardFragment
import io.openim.android.sdk.models.GroupInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GroupCreateActivity : BaseViewDataBindingActivity<ActivityGroupCreateBinding>(R.layout.activity_group_create) {
    val viewModel by viewModels<GroupCreateViewModel>()

    override fun onInitView() {
        supportActionBar?.title = "\u521b\u5efa\u7fa4\u804a"
        val drawable = ColorDrawable(ContextCompat.getColor(this, com.galvafen.base.R.color.white))
        supportActionBar?.setBackgroundDrawable(drawable)
        BarUtils.setStatusBarColor(window, RWrapper.getColor(com.galvafen.base.R.color.white))

        binding.nameInput.setOnTouchListener(GroupCreateTouchListener(viewModel))
        binding.descInput.setOnTouchListener(GroupCreateTouchListener(viewModel))
        KeyboardUtils.registerSoftInputChangedListener(window, GroupNameSoftInputListener(this))


        // Seven members per row, and vertical scrolling is turned off so the grid grows with its
        // content instead of scrolling inside the page.
        binding.memberList.layoutManager = object : GridLayoutManager(binding.memberList.context, 7) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val decoration = DividerItemDecoration(binding.memberList.context, DividerItemDecoration.HORIZONTAL)
        // The divider is only added when its drawable is available
        RWrapper.getDrawable(R.drawable.item_chat_decoration)?.let {
            decoration.setDrawable(it)
            binding.memberList.addItemDecoration(decoration)
        }
        viewModel.previewAdapter.apply {
            // 0: member item, 2: add members, 3: remove members
            onItemClickListener = { type, data ->
                when (type) {
                    // Clicks without a userId open no card.
                    0 -> {
                        data?.userId?.let {
                            OtherCardFragment.show(supportFragmentManager, it, data)
                        }
                    }

                    2 -> {
                        // The dialog receives the live member list, so the chosen users it already
                        // contains are known to it; maxCount is computed once when the dialog
                        // opens.
                        val currentMembers = viewModel.memberList
                        val onJoinFriendsSelected: (selectMembers: List<UserInfo>) -> Unit = { selectMembers ->
                            viewModel.memberList.addAll(ArrayList(selectMembers))
                            viewModel.previewAdapter.notifyDataSetChanged()
                            viewModel.lessThanTwoMembers.set(viewModel.memberList.size < 2)
                            binding.selectedIndex = viewModel.memberList.size
                        }
                        UsersForJoinGroupDialog().apply {
                            members = currentMembers
                            // The dialog may add at most enough users to bring the list to 99;
                            // with 5 members already chosen, up to 94 more can be picked.
                            maxCount = 99 - currentMembers.size
                            onConfirm = onJoinFriendsSelected
                        }.show(supportFragmentManager, "dialog.select.join.group")
                    }

                    3 -> {
                        // A group id of -1 marks that no group exists yet; removals change only
                        // the local member list.
                        GroupMembersForRemoveDialog.showDialog(
                            supportFragmentManager,
                            viewModel.memberList,
                            minRemainingCount = -1,
                            onConfirm = { removedMembers ->
                                viewModel.memberList.removeAll(ArrayList(removedMembers))
                                viewModel.previewAdapter.notifyDataSetChanged()
                                viewModel.lessThanTwoMembers.set(viewModel.memberList.size < 2)
                                binding.selectedIndex = viewModel.memberList.size
                            }
                        )
                    }
                }
            }
        }.let {
            binding.memberList.adapter = it
        }
    }


    override fun onInitData() {
        binding.viewModel = viewModel
        // Name and description arrive as intent extras and are null when the caller did not pass
        // them.
        viewModel.categoryId = intent.getStringExtra("321TYUS78^&*(")
        viewModel.subCategoryId = intent.getStringExtra("132^&T^&*(")
        lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a newer value arrives, so only the
            // latest created group reaches insertGroupCard before the screen finishes.
            MainPanel.instance.refreshFlow.collectLatest {
                OpenIMManager.refreshGroupList()
                MainPanel.instance.insertGroupCard((it as GroupInfo).groupID)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // The global layout listener stored under tag -8 is removed here so the content view no
        // longer holds it once the activity is gone; the tag is cleared so it cannot be removed
        // twice.
        window.findViewById<View?>(android.R.id.content)?.let {
            (it.getTag(-8) as? ViewTreeObserver.OnGlobalLayoutListener)?.let { listener ->
                it.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                it.setTag(-8, null)
            }
        }
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the keyboard when the touch lands outside the focused input
        currentFocus?.let { view ->
            if (view is EditText) {
                IntArray(2).apply {
                    view.getLocationInWindow(this)
                }.let {
                    val (x, y) = it
                    val bottom = y + view.height
                    val right = x + view.width
                    val left = x + 1
                    val touchX = ev.x.toInt()
                    // A touch counts as inside only for x in (left, right) shifted by one pixel
                    // and y strictly between top and bottom; any other point hides the keyboard.
                    // With the field at x=100, width 200, touches at x=101 or x=300 both close the
                    // keyboard.
                    if (left > touchX || touchX >= right || ev.y.toInt() <= y || !(ev.y < bottom)) {
                        KeyboardUtils.hideSoftInput(this@GroupCreateActivity)
                    }
                }
            }
        }
        // Exceptions thrown while dispatching are swallowed and the event is reported as
        // unhandled, so one failing view does not crash the screen.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


}
