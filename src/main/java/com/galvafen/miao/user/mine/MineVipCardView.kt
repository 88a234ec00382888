/*
 * Card with a VIP entry and a wallet entry, each reachable from two views. The layout is inflated
 * into this view when it is built, and then each constructor wires the same four click handlers.
 * The VIP item shows VipPriceCardFragment in the app's current activity, and the wallet item opens
 * the configured withdraw URL through gotoGame. The open and withdraw buttons forward to those two
 * items. The handlers act on BaseApp.instance.currentActivity, not on this view's context.
 */
package com.galvafen.miao.user.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.BaseApp
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.databinding.ViewMineVipCardBinding
import com.galvafen.miao.extension.gotoGame
import com.galvafen.miao.user.vip.VipPriceCardFragment

class MineVipCardView: FrameLayout {

    /**
     * Passing this as the parent attaches the inflated layout directly under this FrameLayout, so
     * the views exist before either constructor body runs.
     */
    private val binding = ViewMineVipCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Code-created instances use this constructor; the wiring must match the AttributeSet
     * constructor below.
     */
    constructor(context: Context) : super(context){
        binding.vipItem.setOnDelayClick {
            ((BaseApp.instance.currentActivity ?: return@setOnDelayClick) as? FragmentActivity)?.let {
                // The fragment manager comes from the activity's first fragment. If the activity
                // has no fragments, nothing is shown.
                it.supportFragmentManager.fragments.firstOrNull()?.parentFragmentManager?.let { manager->
                    VipPriceCardFragment().show(manager, "VipPriceCardFragment")
                }
            }
        }
        binding.btnOpen.setOnDelayClick {
            // callOnClick runs the VIP item's listener, so both views share one code path for
            // showing the price card.
            binding.vipItem.callOnClick()
        }
        binding.walletItem.setOnDelayClick {
            (BaseApp.instance.currentActivity as? FragmentActivity)?.let {
                it.gotoGame(GlobalConfig.config.withdrawUrl, isShowAlertDialog = true, isShowRestrict = false, canUnderageEnter = true)
            }
        }
        binding.withdrawSubmit.setOnDelayClick {
            binding.walletItem.callOnClick()
        }
    }

    /**
     * Layout inflation uses this constructor; it repeats the same wiring, so any change to one set
     * of handlers has to be made in both.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr){
        binding.vipItem.setOnDelayClick {
            ((BaseApp.instance.currentActivity ?: return@setOnDelayClick) as? FragmentActivity)?.let {
                it.supportFragmentManager.fragments.firstOrNull()?.parentFragmentManager?.let { manager->
                    VipPriceCardFragment().show(manager, "VipPriceCardFragment")
                }
            }
        }
        binding.btnOpen.setOnDelayClick {
            binding.vipItem.callOnClick()
        }
        binding.walletItem.setOnDelayClick {
            (BaseApp.instance.currentActivity as? FragmentActivity)?.let {
                it.gotoGame(GlobalConfig.config.withdrawUrl, isShowAlertDialog = true, isShowRestrict = false, canUnderageEnter = true)
            }
        }
        binding.withdrawSubmit.setOnDelayClick {
            binding.walletItem.callOnClick()
        }
    }
}
