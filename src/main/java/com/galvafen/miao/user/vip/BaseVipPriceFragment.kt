/*
 * Shows one tier of VIP prices as a horizontal list, tracks the chosen price and runs the
 * prepay-then-pay flow for it. Prices come from the shared PayViewModel and are filtered by
 * priceType. The result is merged with selectedPriceLiveData into rows flagged as selected, which
 * go to one of two adapters. Selection also drives the pay button label. Tapping pay requests a
 * prepay order, shows a confirm dialog, then calls viewModel.pay. Subclasses supply priceType,
 * which the lazy fields read on first use, so it must already be valid by initView/initData.
 */
package com.galvafen.miao.user.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseViewBindingFragment
import android.util.Log
import com.galvafen.base.inflateView
import com.galvafen.base.mergeLiveData
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.VipPriceBean
import com.galvafen.maozhua.api.bean.VipRightItem
import com.galvafen.maozhua.api.business.PrepayReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.ViewPrepayDialogBinding
import com.galvafen.views.DialogWrapper
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

abstract class BaseVipPriceFragment<VB : ViewBinding>(inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseViewBindingFragment<VB>(inflater) {

    /**
     * Scoped to the parent fragment when there is one, so sibling price fragments in the same host
     * share vipPrices and payEnabled; falls back to this fragment otherwise.
     */
    protected val viewModel: PayViewModel by viewModels(ownerProducer = {
        parentFragment ?: this
    })

    abstract val priceType: Int

    /**
     * Single holder of the chosen price: written by updateDefaultSelected and item clicks, read by
     * the pay label and the pay flow.
     */
    protected val selectedPriceLiveData: MutableLiveData<VipPriceBean> by lazy {
        MutableLiveData()
    }

    private val pricesLiveData: LiveData<List<VipPriceBean>> by lazy {
        viewModel.vipPrices.map {
            it.filter { it.type == priceType }
        }
    }

    /**
     * Re-emits when either the selection or the list changes; rows are matched by id, e.g. prices
     * with ids 1 and 2 and selection id 2 give [1:false, 2:true]; a null list yields null.
     */
    private val priceWithSelectedLiveData by lazy {
        mergeLiveData(selectedPriceLiveData, pricesLiveData) { price, prices ->
            prices?.map {
                VipPriceBeanWithSelect(
                    it,
                    it.id == price?.id
                )
            }
        }
    }

    /**
     * Used when the filtered list has more than one price; a priceType of 1 picks the svip
     * layouts.
     */
    protected val vipAdapter: VipItemAdapter by lazy {
        VipItemAdapter(
            if (priceType == 1) R.layout.layout_svip_item else R.layout.layout_vip_item,
            onItemClicked
        )
    }

    private val singleVipAdapter: VipItemAdapter by lazy {
        VipItemAdapter(
            if (priceType == 1) R.layout.layout_svip_single_item else R.layout.layout_vip_single_item,
            onItemClicked
        )
    }

    override fun initData() {
        Log.d(TAG, "initData() called $priceType")

        // Keeps the current selection if its id is still in the new list, otherwise selects the
        // first price; an empty list leaves the old selection untouched because
        // updateDefaultSelected ignores null.
        pricesLiveData.observe(viewLifecycleOwner) {
            Log.d(TAG, "priceLiveData  called $priceType- ${it.size}")
            val price = selectedPriceLiveData.value
            it.find { bean -> bean.id == price?.id }?.let {
                updateDefaultSelected(it)
            } ?: updateDefaultSelected(it.firstOrNull())
        }

        // With payEnabled true the label shows the deducted amount, otherwise the actual price;
        // needPay is force-unwrapped, so payEnabled must hold a value whenever this fires.
        mergeLiveData(selectedPriceLiveData, viewModel.payEnabled) { price, needPay ->
            if (needPay!!) {
                getString(R.string.label_pay_btn, price?.getNeedPay())
            } else {
                getString(R.string.label_pay_btn, price?.getShowActualPrice())
            }
        }.observe(viewLifecycleOwner) {
            view?.findViewById<TextView>(R.id.btnPay)?.text = it
        }

        priceWithSelectedLiveData.observe(viewLifecycleOwner) {
            Log.d(TAG, "priceLiveData with select called $priceType- ${it.size}")
            // A list of exactly one price is shown with the single-item layout; any other size
            // goes to the regular adapter.
            if (it.size == 1) {
                singleVipAdapter.diff.value.submitList(it)
            } else {
                vipAdapter.diff.value.submitList(it) {
                }
            }
        }
    }

    private fun updateDefaultSelected(price: VipPriceBean?) {
        price ?: return
        Log.d(TAG, "updateDefaultSelected() called with: prices = $price")
        selectedPriceLiveData.value = price
    }

    /**
     * Worked example for the scroll: width 1080px, 114dp = 342px at density 3, so the target left
     * edge is (1080-342)/2 = 369; an item whose left is 600 scrolls by 231. Items not laid out
     * return null from findViewByPosition and are not scrolled.
     */
    private val onItemClicked: (VipPriceBeanWithSelect, Int) -> Unit = { item, position ->
        selectedPriceLiveData.value = item.bean
        viewLifecycleOwner.lifecycleScope.launch {
            view?.findViewById<RecyclerView>(R.id.rvPrices)?.apply {
                (layoutManager as? LinearLayoutManager)?.findViewByPosition(position)
                    ?.let { centerView ->
                        val recyclerView = this
                        // 计算需要滚动的距离，使得选中的 item 位于 RecyclerView 的中心
                        val scrollX =
                            centerView.left - ((recyclerView.width - SizeUtils.dp2px(114f)) / 2)
                        recyclerView.smoothScrollBy(scrollX, 0)
                    }
            }
        }
    }

    /**
     * Final so the list, close and pay wiring stay fixed; the single adapter comes first in the
     * ConcatAdapter.
     */
    final override fun initView() {
        view?.findViewById<RecyclerView>(R.id.rvPrices)?.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = ConcatAdapter(singleVipAdapter, vipAdapter)
        }

        // Only dismisses when hosted in a DialogFragment; the state-loss variant avoids an
        // exception after state has been saved.
        view?.findViewById<View>(R.id.iv_close)?.setOnDelayClick {
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }

        view?.findViewById<TextView>(R.id.btnPay)?.setOnDelayClick {
            viewLifecycleOwner.lifecycleScope.launch {
                val price = selectedPriceLiveData.value
                if (price == null) {
                    ToastWrapper.showToastRes(R.string.pay_price_hint)
                    return@launch
                }
                LoadingWrapper.instance.show()
                val req = PrepayReq(price.id, true)
                // The deduction month is sent only when payEnabled is true, matching the deducted
                // amount on the label.
                if (viewModel.payEnabled.value == true) {
                    req.deductVipMonth = price.vipDeductMonth
                }
                val resp = Api.api(IAccountApi::class.java, req).vipAppPrePay(req)
                // Loading is hidden before the result check, so it also closes on a failed
                // response.
                LoadingWrapper.instance.dismiss()
                if (!resp.isSuccess(true)) return@launch
                val content = resp.content ?: return@launch
                // Builds the confirm dialog from the prepay content, using the selected price's
                // display text.
                DataBindingUtil.inflate<ViewPrepayDialogBinding>(
                    LayoutInflater.from(requireContext()),
                    R.layout.view_prepay_dialog,
                    null,
                    false
                ).apply {
                    setPrepay(content)
                    priceText.text = price.display
                }.also { view ->
                    val dialog = DialogWrapper.Builder(
                        requireActivity(),
                        view.root
                    ).show()
                    view.closeImage.setOnDelayClick {
                        DialogWrapper.instance.dismiss(dialog)
                    }
                    // The dialog closes before paying; the success toast appears only after
                    // viewModel.pay returns without throwing.
                    view.confirmButton.setOnDelayClick {
                        DialogWrapper.instance.dismiss(dialog)
                        lifecycleScope.launchWithLoading {
                            viewModel.pay(content)
                            ToastWrapper.showToast("开通成功")
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "BaseVipPriceFragment"

        /**
         * Rebuilds the rights list: clears the layout, then inflates one row per item; a null
         * layout does nothing and an empty list leaves it empty.
         */
        @JvmStatic
        fun renderRights(layout: LinearLayoutCompat?, rights: List<VipRightItem>) {
            layout ?: return
            layout.removeAllViews()
            rights.forEach {
                layout.inflateView(R.layout.layout_vip_right_item).apply {
                    findViewById<ImageView>(R.id.iv_icon)?.loadOssImgUrl(it.icon)
                    findViewById<TextView>(R.id.tv_title)?.text = it.title
                    findViewById<TextView>(R.id.tv_subtitle)?.text = it.content
                }.also {
                    layout.addView(it)
                }
            }
        }
    }
}
