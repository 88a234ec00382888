/*
 * Shows a bottom-sheet dialog with a VIP tab and an SVIP tab, each backed by a page in a
 * ViewPager2 that cannot be swiped. PayViewModel's retryCount holds the selected tab: the tab
 * clicks set 1 for SVIP and 3 for VIP. Header colours, titles, the status line and the hints are
 * all derived from retryCount, merged with UserInfoManager's userInfo where needed. onInitData
 * registers observers and then loads prices and rights; onResume reloads user info, and onStart
 * reloads prices after a pause. When isPaying turns true, a separate pay-success dialog opens,
 * built with a dismissAction that closes this sheet.
 */
package com.galvafen.miao.user.vip

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.mergeLiveData
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.account.dev.ClearGestureGuideListener
import com.galvafen.miao.databinding.FragmentVipPriceCardBinding
import com.galvafen.miao.databinding.ViewPaySuccessBinding
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.webview.WebViewActivity
import com.galvafen.views.DialogWrapper

/**
 * The binding is nullable here, so view access in onInitData goes through safe calls.
 */
class VipPriceCardFragment :
    BaseBottomDialog<FragmentVipPriceCardBinding>(FragmentVipPriceCardBinding::inflate) {
    /**
     * Set in onPause so that onStart can tell a return to the sheet apart from the first start.
     */
    private var paused = false
    private val payViewModel: PayViewModel by viewModels()
    /**
     * The value is true only when userInfo is non-null and validRefund returns true; a null
     * retryCount is passed as 0. It is lazy so it is built on first use in onInitView.
     */
    private val refundHintLiveData by lazy {
        mergeLiveData(
            payViewModel.retryCount,
            UserInfoManager.getInstance().userInfo
        ) { count, user -> user?.validRefund(count ?: 0) == true }
    }


    override fun onInitData() {
        payViewModel.isPaying.observe(viewLifecycleOwner) { paying ->
            if (paying) {
                // Inflated with a null parent and without attaching, because the root is handed to
                // DialogWrapper rather than placed in this sheet.
                DataBindingUtil.inflate<ViewPaySuccessBinding>(
                    LayoutInflater.from(requireContext()),
                    R.layout.view_pay_success,
                    null,
                    false
                ).let { binding ->
                    binding.tvExpire.text = getString(R.string.member_expire) + " " +
                            UserInfoManager.getInstance().getCurrentUserInfo()?.memberExpire
                    // show() returns an id that both buttons below pass to
                    // DialogWrapper.instance.dismiss to close this specific dialog.
                    val dialogId = DialogWrapper
                        .Builder(
                            requireActivity(),
                            binding.root,
                            dismissAction = { this@VipPriceCardFragment.dismiss() }
                        ).show()
                    binding.imvClose.setOnDelayClick {
                        DialogWrapper.instance.dismiss(dialogId)
                    }
                    binding.btnSure.setOnDelayClick {
                        DialogWrapper.instance.dismiss(dialogId)
                    }
                }
            }
        }
        payViewModel.vipRights.observe(viewLifecycleOwner) { rightsResp ->
            rightsResp ?: return@observe
            // With 5 VIP rights and 3 SVIP rights, the VIP title gets 5 and the SVIP title gets 8.
            // The SVIP count is the size of the two concatenated lists, so duplicate rights are
            // counted twice.
            binding?.tvTitleVip?.text =
                getString(R.string.title_vip_card_vip, rightsResp.vip.rights.size).toSpanned()
            binding?.tvTitleSvip?.text = getString(
                R.string.title_vip_card_svip,
                (rightsResp.svip.rights + rightsResp.vip.rights).size
            ).toSpanned()
        }
        payViewModel.vipPrices.observe(viewLifecycleOwner) { prices ->
            val isSvip = prices.any { it.type == 1 }
            binding?.llVipSingleTitle?.isVisible = !isSvip
            // If the sheet was opened with argument vip_type 1 and SVIP prices exist, the SVIP tab
            // is preselected.
            if (isSvip && arguments?.getInt("vip_type") == 1) {
                payViewModel.retryCount.value = 1
            }
        }
        mergeLiveData(UserInfoManager.getInstance().userInfo, payViewModel.retryCount) { user, type ->
            val svip = type == 1
            // vipExpireByType returns epoch milliseconds. A null user gives 0, which falls into
            // the not-opened branch.
            val time = user?.vipExpireByType(svip) ?: 0L
            // A future expiry shows "valid until" with the date as yyyy-MM-dd. Otherwise the text
            // says SVIP or VIP has not been opened yet, following the selected tab.
            if (time > System.currentTimeMillis()) {
                "有效期至 ${TimeUtils.millis2String(time, "yyyy-MM-dd")}"
            } else {
                "您还未开通" + if (svip) "SVIP" else "VIP"
            }
        }.observe(viewLifecycleOwner) {
            binding?.tvVipStatus?.text = it
        }
        // Visible only on the VIP tab (value 3) and only while user.isMemberByVip is true.
        mergeLiveData(UserInfoManager.getInstance().userInfo, payViewModel.retryCount) { user, type ->
            type == 3 && user?.isMemberByVip == true
        }.observe(viewLifecycleOwner) {
            binding?.tvDeductionHint?.isVisible = it
        }
        // Switches to the SVIP tab and raises payResultEvent on the view model.
        binding?.tvDeductionHint?.setOnDelayClick {
            payViewModel.retryCount.value = 1
            payViewModel.payResultEvent.value = true
        }
        // Runs after every observer above is registered, so loaded values reach them.
        payViewModel.loadVipPrices()
        payViewModel.loadVipRights()
    }

    override fun onInitView() {
        binding?.let { binding ->
            binding.tvPrivacy.run {
                text = getString(R.string.vip_privacy).toSpanned()
                setOnDelayClick {
                    WebViewActivity.openFullScreen(
                        "会员协议", "https://www.appsite.example/vip_pact"
                    )
                }
            }
            // Read once at view creation; later userInfo changes do not update the avatar or
            // nickname here.
            UserInfoManager.getInstance().getCurrentUserInfo().let { userInfo ->
                binding.ivAvatar.loadAvatarDefault(userInfo?.photo, SizeUtils.dp2px(24f).toFloat())
                binding.tvNickname.text = userInfo?.nickname
            }
            binding.llVipTitle.setOnDelayClick { payViewModel.retryCount.value = 3 }
            binding.llSvipTitle.setOnDelayClick { payViewModel.retryCount.value = 1 }
            binding.llVipSingleTitle.setOnClickListener(ClearGestureGuideListener(1))
            // Every style below is chosen only by whether the type is 1. Any other value, 3 or
            // null, gets the VIP look.
            payViewModel.retryCount.observe(viewLifecycleOwner) { type ->
                val isSvip = type == 1
                val bgIntArray = if (isSvip) {
                    intArrayOf(Color.parseColor("#9A7252"), Color.parseColor("#EFE0C6"))
                } else {
                    intArrayOf(Color.parseColor("#FDECC5"), Color.parseColor("#FCDB93"))
                }
                val direction = GradientDrawable.Orientation.LEFT_RIGHT
                binding.flHeader.background = GradientDrawable(direction, bgIntArray)

                val userBgIntArray = if (isSvip) {
                    intArrayOf(Color.parseColor("#A26E2F"), Color.parseColor("#00FFEBB9"))
                } else {
                    intArrayOf(Color.parseColor("#FFD780"), Color.parseColor("#00FFEBB9"))
                }
                binding.tvNickname.background = GradientDrawable(direction, userBgIntArray)
                val userColor = if (isSvip) Color.parseColor("#FDEBC4")
                else Color.parseColor("#A26F30")
                binding.tvNickname.setTextColor(userColor)
                binding.tvHistory.setTextColor(userColor)
                binding.tvVipStatus.setTextColor(userColor)

                binding.ivIconVip.isVisible = !isSvip
                binding.ivIconSvip.isVisible = isSvip

                binding.llVipTitle.setBackgroundColor(if (isSvip) 0 else -0x1)
                binding.llSvipTitle.setBackgroundColor(if (isSvip) -0x1 else 0)
                // A scaleX of -1 mirrors the middle title image horizontally when SVIP is
                // selected.
                binding.ivTitleMid.scaleX = if (isSvip) -1f else 1f
                binding.tvTabVip.apply {
                    textSize = if (isSvip) 14f else 20f
                    typeface = if (isSvip) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                    setTextColor(Color.parseColor(if (isSvip) "#8B8B8B" else "#FE9E2E"))
                }
                binding.tvTabSvip.apply {
                    textSize = if (isSvip) 20f else 14f
                    typeface = if (isSvip) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                    setTextColor(Color.parseColor(if (isSvip) "#9A7252" else "#8B8B8B"))
                }
                binding.tvTitleVip.isVisible = !isSvip
                binding.tvTitleSvip.isVisible = isSvip
                // Page 0 is the VIP page and page 1 the SVIP page. Passing false jumps to the page
                // without a scroll animation.
                binding.viewPager.setCurrentItem(if (type == 1) 1 else 0, false)
            }

            binding.viewPager.run {
                // Swiping is turned off, so the tab observer above is the only thing that changes
                // pages.
                isUserInputEnabled = false
                adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    override fun getItemCount() = 2
                    // Any position other than 0 creates the SVIP page; getItemCount limits
                    // positions to 0 and 1.
                    override fun createFragment(position: Int) = if (position == 0) {
                        VipPriceRightsFragment()
                    } else {
                        SvipPriceRightsFragment()
                    }
                }
            }

            // History and the refund hint open the same refund page, built from the H5 host.
            val historyUrl = "${GlobalConfig.H5_HOST}/refund"
            binding.tvHistory.setOnDelayClick {
                WebViewActivity.open(historyUrl, false)
            }
            binding.tvRefundHint.setOnDelayClick {
                WebViewActivity.open(historyUrl, false)
            }
            refundHintLiveData.observe(viewLifecycleOwner) {
                // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift
                // when it toggles.
                binding.tvRefundHint.visibility = if (it) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // The status, deduction and refund observers all read UserInfoManager's userInfo, which
        // this reload is used to refresh.
        UserInfoManager.getInstance().loadUserInfo(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Refresh prices when coming back after the dialog was paused
        if (paused) {
            // Skipped on the first start because onInitData has already requested prices.
            payViewModel.loadVipPrices()
        }
    }

    override fun onContentReady() {

    }

    companion object {
        /**
         * Shows a new instance with no arguments, so vip_type is absent and the SVIP preselection
         * does not apply.
         */
        fun show2(act: FragmentActivity) {
            VipPriceCardFragment().show(act.supportFragmentManager, "VipPriceCardFragment")
        }
    }
}
