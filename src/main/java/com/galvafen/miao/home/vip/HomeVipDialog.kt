/*
 * Shows a dialog that sells VIP plans. It asks PayViewModel to load prices and rights, filters the
 * prices by the user's VIP status, and lists them in a horizontal selectable list under a rights
 * banner. One selected-price LiveData drives both the button label and the list highlight, and the
 * first price of each filtered list becomes the default. Tapping the button requests a prepay
 * order for that price and hands it to PayViewModel.pay under a loading overlay.
 */
package com.galvafen.miao.home.vip

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.collectLatestInLifecycle
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.VipPriceBean
import com.galvafen.maozhua.api.business.PrepayReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.databinding.DialogHomeVipBinding
import com.galvafen.miao.databinding.ItemHomeVipProductBinding
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.user.vip.PayViewModel
import com.galvafen.miao.user.vip.VipPriceCardFragment
import com.galvafen.miao.webview.WebViewActivity
import com.galvafen.views.LoadingWrapper
import com.galvafen.views.recycleview.SelectorVBAdapter
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.launch

class HomeVipDialog :
    BaseViewBindingDialogFragment<DialogHomeVipBinding>(DialogHomeVipBinding::inflate) {


    private val bannerAdapter by lazy { RightBannerAdapter() }

    private val payViewModel by viewModels<PayViewModel>()

    /**
     * Lazily maps vipPrices so VIP users see only type 1 entries and others only type 3. VIP
     * status is read again on each emission, not fixed when the dialog is created.
     */
    private val pricesList by lazy {
        payViewModel.vipPrices.map { list ->
            list.filter {
                // 会员与非会员展示不同类型的价格
                if (isVipUser()) {
                    it.type == 1
                } else {
                    it.type == 3
                }
            }
        }
    }

    /**
     * Starts empty and is set by the default-selection observer or by a tap on an item. pay() does
     * nothing while it is still empty.
     */
    private val selectedPrice = MutableLiveData<VipPriceBean>()

    override fun onViewBindingCreated(binding: DialogHomeVipBinding) {
        // Stretches the dialog root to the full screen width.
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ScreenUtils.getScreenWidth()
        }
        binding.tvPrivacy.text = getString(R.string.vip_privacy_home_dialog).toSpanned()

        //banner
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setAdapter(bannerAdapter)
            .setIndicator(CircleIndicator(requireContext()))

        // Any emission of MainPanel's update flow closes the dialog while its view is alive.
        MainPanel.instance.updateFlow.collectLatestInLifecycle(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        if (isVipUser()) {
            binding.tvTitle.text = "SVIP超值优惠"
        }

        // vip价格+权益
        payViewModel.loadVipPrices()
        payViewModel.loadVipRights()
        payViewModel.vipRights.observe(viewLifecycleOwner) {
            it ?: return@observe
            // For VIP users the SVIP head entries come first and the SVIP rights follow, so 2 head
            // items and 5 rights give 7 banner pages.
            if (isVipUser()) {
                bannerAdapter.setDatas(it.svipRightsHead + it.svip.rights)
            } else {
                bannerAdapter.setDatas(it.vip.rights)
            }
        }
        selectedPrice.observe(viewLifecycleOwner) {
            it ?: return@observe
            // 会员抵扣后的价格
            if (isVipUser()) {
                // VIP users see the price after their deduction: an actualPrice of 3000 cents with
                // a vipDeductPrice of 1000 puts 2000 cents into the label.
                binding.tvBtn.text = "确认协议并以¥${formatCents(it.actualPrice - it.vipDeductPrice, true)}开通"
            } else { // 付费开通
                binding.tvBtn.text = "确认协议并以¥${formatCents(it.actualPrice, true)}开通"
            }
        }
        binding.tvHint.text = GlobalConfig.getConfig().vipAlertDesc

        binding.tvBtn.setOnDelayClick {
            lifecycleScope.launch {
                // The overlay stays up until pay() returns, which includes the prepay request and
                // the payment call.
                LoadingWrapper.getInstance().show()
                pay()
                LoadingWrapper.getInstance().dismiss()
            }
        }
        binding.ivClose.setOnDelayClick {
            dismissAllowingStateLoss()
        }
        binding.tvMore.setOnDelayClick {
            VipPriceCardFragment.show2(requireActivity())
            dismissAllowingStateLoss()
        }
        binding.tvPrivacy.setOnDelayClick {
            WebViewActivity.openFullScreen(
                "会员协议",
                "https://www.app-site.example/vip_pact"
            )
        }

        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvProduct.layoutManager = layoutManager

        // A tap on a row only sets selectedPrice. The observer below then resubmits the list,
        // which moves the highlight.
        val adapter = SelectorVBAdapter<VipPriceBean, ItemHomeVipProductBinding>(null, { selector, vb: ItemHomeVipProductBinding ->
            val isSelected = selector.selected
            val price = selector.data
            vb.root.isSelected = isSelected
            vb.tvTitle.text = price.display
            // A missing price is shown as zero.
            vb.tvPrice.text = "¥" + formatCents(price.price ?: 0L, true)
            vb.tvDays.text = "/${price.day}天"
            vb.root.setOnDelayClick {
                selectedPrice.value = selector.data
            }
        }, ItemHomeVipProductBinding::inflate)
        binding.rvProduct.adapter = adapter

        // Each new filtered list resets the selection to its first entry. An empty list leaves the
        // previous selection in place.
        pricesList.observe(viewLifecycleOwner) { list ->
            val defData = list.firstOrNull()
            defData ?: return@observe
            selectedPrice.value = defData
        }

        // Resubmits the current filtered list and marks the entry whose id matches the selection.
        // If prices have not arrived yet, an empty list is submitted.
        selectedPrice.observe(viewLifecycleOwner) { price ->
            adapter.submitWithSelection(pricesList.value.orEmpty()) {
                it.id == price.id
            }
        }
    }

    private suspend fun pay() {
        val priceResp = selectedPrice.value ?: return
        // Builds the prepay request from the selected price id. VIP users also send the number of
        // months to deduct.
        val req = PrepayReq(priceResp.id, true).apply {
            // 会员传递抵扣月份
            if (isVipUser()) {
                deductVipMonth = priceResp.vipDeductMonth
            }
        }
        val orderResp = Api.api(IAccountApi::class.java, req).vipAppPrePay(req)
        // A failed prepay response ends the purchase without starting payment.
        if (!orderResp.isSuccess(true)) {
            return
        }
        val prepay = orderResp.content ?: return

        // pay
        try {
            // Exceptions from the payment step are printed and swallowed, so the loading overlay
            // is still dismissed.
            payViewModel.pay(prepay)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Returns false when no user is logged in. Otherwise it returns the current user's VIP
         * flag.
         */
        fun isVipUser(): Boolean {
            val currentUserInfo = UserInfoManager.instance.currentUserInfo
            return currentUserInfo != null && currentUserInfo.isUserVip()
        }
    }

}
