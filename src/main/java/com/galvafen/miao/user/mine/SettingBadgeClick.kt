/*
 * Badge click handler that opens the setup screen through the fragment's activityLauncher, the
 * same way the avatar handler does.
 */
package com.galvafen.miao.user.mine

import android.content.Intent
import com.galvafen.miao.account.SettingUpActivity
import com.galvafen.views.ShapeBgTextView

internal class SettingBadgeClick(
    private val fragment: MineCardFragment
) : (ShapeBgTextView) -> Unit {
    override fun invoke(it: ShapeBgTextView) {
        // requireContext throws when the fragment has been detached.
        fragment.activityLauncher.launch(Intent(fragment.requireContext(), SettingUpActivity::class.java))
    }
}
