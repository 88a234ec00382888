/*
 * Handles taps on the sport card, choosing the action by the clickType fixed at construction.
 * Types 0, 1 and 2 open web pages in a bottom dialog hosted by the fragment. Any other value saves
 * the last activity title in shared preferences.
 */
package com.galvafen.miao.user.mine.sport

import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.galvafen.base.R
import com.galvafen.base.wrapper.SP
import com.galvafen.miao.user.mine.level.WebviewBottomDialog

class SportCardClickListener(private val fragment: SportCardFragment, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                WebviewBottomDialog.showWithBackground(fragment.childFragmentManager, "https://www.app.example/rankings ", ContextCompat.getColor(Utils.getApp(), R.color.color_f4f4f4))
            }
            1 -> {
                WebviewBottomDialog.showUrl(fragment.childFragmentManager, "https://www.app.example/ruleview")
            }
            2 -> {
                WebviewBottomDialog.showUrl(fragment.childFragmentManager, "https://www.app.example/fish/detail")
            }
            else -> {
                val liveData = fragment.userSportViewModel.sportData
                // Nothing is saved or re-emitted when the data, its last record or the title is
                // null.
                liveData.value?.lasRecord?.activity_title?.let {
                    SP.sp.edit().putString("drawn_page_confirmed", it).apply()
                    // Assigning the same value back re-notifies observers, so they can re-read the
                    // saved title.
                    liveData.value = liveData.value
                }
            }
        }
    }

}
