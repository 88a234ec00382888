/*
 * Routes a click by mode: modes 0 and 1 run target as a function, and any other mode treats target
 * as the settings screen and saves its cover switch.
 */
package com.galvafen.miao.account

import android.view.View
import com.galvafen.miao.databinding.ActivitySettingUpBinding

class SettingClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (target as () -> Unit).invoke()
            }
            1 -> (target as () -> Unit).invoke()
            else -> {
                val model = (target as SettingUpActivity).settingViewModel
                // Passing false keeps clickCover from flipping the switch again, since the click
                // already toggled it.
                model.clickCover(false, target.binding.coverSwitch)
            }
        }
    }
}
