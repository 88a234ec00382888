/*
 * Icon click handler that launches the setup screen through the fragment's activityLauncher,
 * matching the avatar and badge handlers.
 */
package com.galvafen.miao.user.mine

import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import com.galvafen.miao.account.SettingUpActivity

internal class SettingIconClick(
    private val fragment: MineCardFragment
) : (AppCompatImageView) -> Unit {
    override fun invoke(it: AppCompatImageView) {
        // requireContext throws if the fragment is detached.
        fragment.activityLauncher.launch(Intent(fragment.requireContext(), SettingUpActivity::class.java))
    }
}
