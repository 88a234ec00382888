/*
 * Animator listener that writes each frame's value into a format string. The %s in content gets
 * prefix plus the current value, so "Lv %s" with prefix "0" at value 5 shows "Lv 05".
 */
package com.galvafen.miao.extension

import android.animation.ValueAnimator
import android.widget.TextView

class CountAnimationListener : ValueAnimator.AnimatorUpdateListener {

    private var textView: TextView
    private var content: String
    private var prefix = ""


    constructor(textView: TextView, content: String, prefix: String) : super() {
        this.textView = textView
        this.content = content
        this.prefix = prefix
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text = content.format(prefix + animation.animatedValue.toString())
    }
}
