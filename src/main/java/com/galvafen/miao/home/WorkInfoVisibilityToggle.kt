/*
 * Switches between two rows: true hides work info and shows reset exposure, and false does the
 * reverse.
 */
package com.galvafen.miao.home

import androidx.core.view.isGone

class WorkInfoVisibilityToggle(private val activity: MainActivity) :
    Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        activity.binding.llWorkInfo.isGone = show
        activity.binding.llResetExposure.isGone = !show
    }
}
