/*
 * Shows a post-registration reward screen. An animation plays first, and when it ends the content
 * fades in. Tapping the withdraw image binds WeChat, claims the bind reward, reports the
 * registration, and then replaces this screen with RegisterSelectorFragment. The reward amount
 * label follows GlobalConfig's live config.
 */
package com.galvafen.miao.account.info

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.formatCents
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.business.ThirdReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.account.AccountWrapper
import com.galvafen.miao.databinding.FragmentRegisterRedpacketBinding
import com.galvafen.miao.other.ThirdResultReportManager
import kotlinx.coroutines.launch

class RegisterRedpacketFragment : BaseViewBindingFragment<FragmentRegisterRedpacketBinding>(FragmentRegisterRedpacketBinding::inflate) {
  override fun onViewBindingCreated(binding: FragmentRegisterRedpacketBinding) {
    binding.layoutContent.ivWithdraw.setOnDelayClick {
      val activity = activity
      if (activity != null) {
        // The coroutine runs in the activity's scope, not the fragment's, so the bind-and-claim
        // flow continues while this fragment is being replaced.
        activity.lifecycleScope.launch {
          // If binding fails nothing else happens and the user stays on this screen.
          if (AccountWrapper.instance.bindWechat()) {
            val rsp = Api.api(IAccountApi::class.java).getBindWechatReward()
            if (rsp.isSuccess(true)) {
              ToastWrapper.showToast("奖金已到账~")
            }
            // The report and the navigation run whenever binding succeeded, even if the reward
            // request failed.
            ThirdResultReportManager.instance.report(ThirdReq.Type.REGISTER().value())
            // The suspend calls may finish after the activity has saved state or begun closing,
            // hence the finishing check and commitAllowingStateLoss.
            if (!activity.isFinishing) {
              activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, RegisterSelectorFragment()).commitAllowingStateLoss()
            }
          }
        }
      }
    }
    // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; the amount is
    // formatted from cents.
    GlobalConfig.configLiveData.observe(viewLifecycleOwner){ config ->
      binding.layoutContent.tvRedpacket.text = formatCents(config.wxRedpacket, false)
    }
    binding.lav.apply {
      playAnimation()
      addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          binding.layoutContent.root.apply {
            // Alpha is reset to 0 before the content becomes visible, so it fades in over 600 ms
            // instead of appearing fully opaque.
            alpha = 0f
            visibility = View.VISIBLE
            ObjectAnimator.ofFloat(this, View.ALPHA, 1f).setDuration(600L).start()
          }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

      })
    }
  }
}
