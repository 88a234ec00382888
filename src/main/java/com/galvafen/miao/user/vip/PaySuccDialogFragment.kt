/*
 * Shows a dialog that plays the pay_success Lottie animation once and closes itself when it ends.
 * onCreateView inflates layout_pay_vip_success. onViewCreated then makes the status bar
 * transparent, starts the animation and registers the listener whose end callback calls dismiss.
 * Start and end events are logged under TAG.
 */
package com.galvafen.miao.user.vip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.R

/**
 * describe 支付成功的dialog
 * 动画播完后回到activity
 */
class PaySuccDialogFragment : DialogFragment() {

    /**
     * The dialog style from the base module sets the window's look for this fragment.
     */
    override fun getTheme(): Int {
        return R.style.dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.galvafen.miao.R.layout.layout_pay_vip_success, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user can cancel the dialog before the animation finishes, in which case
        // onAnimationEnd is not what closes it.
        setCancelable(true)
        dialog?.window?.let {
            BarUtils.transparentStatusBar(it)
        }

        // If the layout has no lottie_anim view, nothing plays and nothing dismisses the dialog,
        // so only cancelling closes it.
        view.findViewById<LottieAnimationView>(com.galvafen.miao.R.id.lottie_anim)?.let {
            it.setAnimation(com.galvafen.miao.R.raw.pay_success)
            it.playAnimation()
            // The listener is added after playAnimation() is called, so a start event fired inside that call
            // would not be logged.
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    Log.d(TAG, "onAnimationStart() called with: animation = ${animation}")
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    Log.d(TAG, "onAnimationEnd() called with: animation = ${animation}")
                    // Closing on animation end is what takes the user back to the underlying
                    // screen.
                    dismiss()
                }
            })
        }


    }

    companion object {
        /**
         * Log tag shared by both animation callbacks.
         */
        const val TAG = "LottiAnimDialogFragment"
    }

}
