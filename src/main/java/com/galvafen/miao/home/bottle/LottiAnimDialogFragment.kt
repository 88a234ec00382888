/*
 * Shows a transparent dialog that plays a Lottie animation once and closes itself when the
 * animation ends. The layout is inflated in onCreateView; onViewCreated then sets up the window,
 * locks cancelation, and starts playback with a listener attached. Because the user cannot cancel
 * the dialog, the end-of-animation callback is the only place in this class that dismisses it.
 */
package com.galvafen.miao.home.bottle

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

class LottiAnimDialogFragment: DialogFragment() {
    companion object {
    }

    override fun getTheme() = R.style.dialog_trans

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.galvafen.miao.R.layout.dialog_lottie_anim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let{
            BarUtils.transparentStatusBar(it)
        }
        // Back presses and outside taps cannot close the dialog, so it stays up until the
        // animation finishes.
        isCancelable = false
        view.findViewById<LottieAnimationView>(com.galvafen.miao.R.id.lottie_anim)?.let {
            it.setAnimation(com.galvafen.miao.R.raw.comment_praise_success)

            // Playback starts at 40% of the animation, so the first part of the clip is skipped.
            it.setMinProgress(0.4F)
            it.playAnimation()
            it.addAnimatorListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    Log.d("LottiAnimDialogFragment", "onAnimationEnd() called with: animation = $animation")
                    // Closes the dialog as soon as the single playthrough finishes.
                    dismiss()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    Log.d("LottiAnimDialogFragment", "onAnimationStart() called with: animation = $animation")
                }
            })
        }
    }
}
