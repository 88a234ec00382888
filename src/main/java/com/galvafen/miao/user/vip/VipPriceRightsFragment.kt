/*
 * Shows price type 3 with two rights lists (VIP and SVIP) from the view model, refund hints that
 * depend on the user's refund rights, and an upgrade-to-SVIP button. The button's visibility comes
 * from a condition that combines user info and retryCount. Its slide and fade animation follows
 * the scroll position. Clicking it resets retryCount to 1 and raises payResultEvent on the shared
 * view model.
 */
package com.galvafen.miao.user.vip

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.mergeLiveData
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutVipPriceRightsBinding

class VipPriceRightsFragment :
    BaseVipPriceFragment<LayoutVipPriceRightsBinding>(LayoutVipPriceRightsBinding::inflate) {

    /**
     * This constant is returned through priceType so the base fragment loads price type 3.
     */
    private val rightsType = 3

    /**
     * Kept so each new show or hide state can cancel the animation still running before starting
     * its own.
     */
    private var currentAnimator: AnimatorSet? = null

    override val priceType: Int
        get() = rightsType

    override fun initData() {
        super.initData()
        viewModel.vipRights.observe(viewLifecycleOwner) {
            it ?: return@observe
            // VIP rights, then SVIP rights; the SVIP part is hidden when SVIP has none.
            renderRights(binding?.llRightVipContent, it.vip.rights)
            renderRights(binding?.llRightSvipContent, it.svip.rights)

            binding?.llSvipRights?.visibility = if (it.svip.rights.isEmpty()) View.GONE else View.VISIBLE
        }

        // Both hints appear only when hasRefundRights equals 1, so null user info hides them too.
        UserInfoManager.getInstance().userInfo.observe(viewLifecycleOwner) {
            view?.findViewById<View>(R.id.ll_refund_hint)?.visibility =
                if (it?.hasRefundRights == 1) View.VISIBLE else View.GONE

            view?.findViewById<View>(R.id.tv_refund_hint_top)?.visibility =
                if (it?.hasRefundRights == 1) View.VISIBLE else View.GONE
        }

        // The merged condition below needs a count of 3, so setting it to 1 makes that condition
        // false and hides the button.
        binding?.tvUpgradeSvip?.setOnDelayClick {
            viewModel.apply {
                retryCount.value = 1
                payResultEvent.value = true
            }
        }

        // This is true only for a retry count of exactly 3 together with non-null user info that
        // is a VIP member.
        val uiStateWithCount =
            mergeLiveData(UserInfoManager.getInstance().userInfo, viewModel.retryCount) { userInfo, retryCount ->
                retryCount == 3 && userInfo != null && userInfo.isMemberByVip
            }

        uiStateWithCount.observe(viewLifecycleOwner) {
            binding?.tvUpgradeSvip?.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        val showUpgradeHintLiveData = MutableLiveData(false)

        // The two thresholds form a dead band. Scrolling past 30dp shows the hint and dropping
        // under 20dp hides it. If scrollY falls from 35dp to 25dp, the button stays shown.
        binding?.scrollView?.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                // 检查并更新 show hint 状态
                if (scrollY > SizeUtils.dp2px(30f)) {
                    // 需要显示提示，只在状态改变时才更新
                    if (showUpgradeHintLiveData.value != true) {
                        showUpgradeHintLiveData.value = true
                    }
                }

                // 检查并更新 hide hint 状态
                if (scrollY < SizeUtils.dp2px(20f)) {
                    // 需要隐藏提示，只在状态改变时才更新
                    if (showUpgradeHintLiveData.value != false) {
                        showUpgradeHintLiveData.value = false
                    }
                }
            }
        )

        // The initial false value is delivered once observed, so the button starts by animating
        // out.
        showUpgradeHintLiveData.observe(viewLifecycleOwner) {
            // The button is clickable only while shown, so it ignores taps while off-screen.
            binding?.tvUpgradeSvip?.isClickable = it

            // 取消之前的动画，避免频繁切换时冲突
            currentAnimator?.cancel()

            // 确定目标位置
            val targetTranslationY: Float

            if (it) {
                targetTranslationY = 0f
            } else {
                // When hidden, the button moves 120dp down and fades to alpha 0. When shown, it
                // returns to translation 0 and full alpha.
                targetTranslationY = SizeUtils.dp2px(120f).toFloat()
            }

            // 创建动画集合
            val animatorSet = AnimatorSet().apply {
                playTogether(
                    // 平移动画
                    ObjectAnimator.ofFloat(
                        binding?.tvUpgradeSvip,
                        View.TRANSLATION_Y,
                        targetTranslationY
                    ),

                    // 透明度动画
                    ObjectAnimator.ofFloat(
                        binding?.tvUpgradeSvip,
                        View.ALPHA,
                        if (it) 1.0f else 0.0f
                    )
                )
                duration = 400
            }

            // 启动动画
            animatorSet.start()
            currentAnimator = animatorSet
        }
    }

    companion object
}
