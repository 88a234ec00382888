/*
 * Second page of the boy guide, closed by swiping up rather than by a button. A bouncing hint
 * plays on iv_swipe. An upward fling slides the whole page off the top, and when that animation
 * ends the parent guide dialog is dismissed.
 */
package com.galvafen.miao.home.guide

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.galvafen.base.toSpanned
import com.galvafen.miao.R
import com.galvafen.miao.account.official.ConflictTouchListener
import com.galvafen.miao.other.AnalyseManager

class GuideForBoy2 : Fragment() {

  /**
   * Moves the hint down by up to 20% of its own height and back again, taking 500 ms each way and
   * repeating forever.
   */
  private val slideAnim = lazy {
    TranslateAnimation(
      Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
      Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f
    ).apply {
      repeatMode = Animation.REVERSE
      repeatCount = Animation.INFINITE
      duration = 500
    }
  }

  /**
   * Lazy, so requireActivity is only called once the fragment is attached. It also means
   * slideGestureListener, declared below, is already initialised when the value is first read.
   */
  val detector = lazy {
    GestureDetector(requireActivity(), slideGestureListener)
  }

  private val slideGestureListener = object : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
      e1: MotionEvent?,
      e2: MotionEvent,
      velocityX: Float,
      velocityY: Float
    ): Boolean {
      // Fires on an upward move of more than 150 pixels. For example, y going from 600 to 400
      // gives -200. A missing down event counts as y 0, which then needs e2.y below -150.
      if (e2.y - (e1?.y ?: 0f) < -150) {
        if (AnalyseManager.enabled) {
          AnalyseManager.reportEvent("new_user_swipe_user_guide_close", null)
        }
        // The target is minus the view height, so the page ends fully above its own top. With no
        // view the target is 0.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -(view?.height?.toFloat() ?: 0f)).apply {
          duration = 300
          val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The parent is dismissed only after the slide finishes. A parent that is not a
            // DialogFragment is left open.
            override fun onAnimationEnd(animation: Animator) {
              (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

          }
          addListener(listener)
          addListener(listener)
          start()
        }
      }

      return true
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.layout_guide_boy_2, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<View>(R.id.iv_swipe)?.startAnimation(slideAnim.value)
    view.setOnTouchListener(ConflictTouchListener(this, 1))
    view.findViewById<TextView>(R.id.tv_content)?.apply {
      text = getString(R.string.guide_boy_2_label_1).toSpanned()
    }
  }
}
