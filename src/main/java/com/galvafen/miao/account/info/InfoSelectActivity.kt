/*
 * Runs a two-page flow in a pager: gender first, then nickname. Only the view model's currentPage
 * moves the pager forward. The phone number must arrive as the "KeyPhone" extra, and without it
 * the screen shows a toast and closes. The view model is scoped to this activity and holds the
 * phone and the page index.
 */
package com.galvafen.miao.account.info

import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.databinding.ActivityInfoSelectBinding

class InfoSelectActivity : BaseViewBindingActivity<ActivityInfoSelectBinding>(
    ActivityInfoSelectBinding::inflate
) {

    companion object {
        const val defaultPosition = 0
    }

    private val viewModel by viewModels<InfoSelectViewModel>()

    /**
     * createFragment returns these same two instances, so index 0 is the gender page and index 1
     * is the nickname page. Any currentPage value must stay within 0..1.
     */
    private val fragments by lazy { listOf(InfoGenderFragment(), InfoNicknameFragment()) }

    override fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.visibility = View.GONE
        toolbar.navigationIcon = null
        setSupportActionBar(toolbar)
        super.setupToolbar(toolbar)
    }

    override fun onInitView() {
        val phone = intent.getStringExtra("KeyPhone")
        // A null extra and an empty one are both treated as missing.
        if (phone.isNullOrEmpty()) {
            ToastWrapper.showToast("请重新登录")
            finish()
        } else {
            viewModel.phone = phone
        }
    }

    override fun onInitData() {
        // Each new value, including the initial 0, is applied with a smooth scroll.
        viewModel.currentPage.observe(this) {
            binding.pager.setCurrentItem(it, true)
        }
    }

    override fun setLightStatusBar() {
        super.setLightStatusBar()
        binding.pager.apply {
            // Keeping every page offscreen means neither fragment is torn down while the other is
            // shown.
            offscreenPageLimit = fragments.size
            // Swiping is off, so only currentPage and the back handler change the page.
            isUserInputEnabled = false
            adapter = object : FragmentStateAdapter(this@InfoSelectActivity) {
                override fun getItemCount() = fragments.size

                override fun createFragment(position: Int) = fragments[position]
            }
        }
    }

    // Steps back one page; on the first page back is ignored
    override fun onBackPressed() {
        // super is never called, so back never closes this screen. Stepping back here also leaves
        // the view model's currentPage unchanged.
        val view = binding.pager
        if (view.currentItem > defaultPosition) {
            view.setCurrentItem(view.currentItem - 1, true)
        }
    }
}
