/*
 * Animates the height of one card on the identity info screen. A ValueAnimator of Int values calls
 * onAnimationUpdate on every frame, and the listener writes that value into a shared LayoutParams
 * object and reassigns it to the card. The mode is fixed at construction and picks which card gets
 * the params.
 */
package com.galvafen.miao.account.info

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.galvafen.miao.databinding.FragmentInfoIdentityBinding

class HeightAnimatorListener(private val layoutParams: ViewGroup.LayoutParams,private val binding: FragmentInfoIdentityBinding,private val mode:Int) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Modes 1 and 2 resize cardS; 0 and every other value resize cardFaction.
        when(mode){
            0->{
                // The cast requires an animator that produces Int values, such as one from
                // ValueAnimator.ofInt; a float animator would throw ClassCastException here.
                val animatedValue = animation.animatedValue as Int
                layoutParams.height = animatedValue
                // The params are assigned back to the view rather than only mutated, because
                // setLayoutParams requests a new layout and the height change then shows on this
                // frame.
                binding.cardFaction.layoutParams = layoutParams
            }
            1->{
                val animatedValue = animation.animatedValue as Int
                layoutParams.height = animatedValue
                binding.cardS.layoutParams = layoutParams
            }
            2->{
                val animatedValue = animation.animatedValue as Int
                layoutParams.height = animatedValue
                binding.cardS.layoutParams = layoutParams
            }else->{
                val animatedValue = animation.animatedValue as Int
                layoutParams.height = animatedValue
                binding.cardFaction.layoutParams = layoutParams
            }
        }

    }

}
