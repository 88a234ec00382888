/*
 * Avatar click handler that opens the setup screen through the fragment's activityLauncher instead
 * of calling startActivity directly.
 */
package com.galvafen.miao.user.mine

import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import com.galvafen.miao.account.SettingUpActivity

internal class SettingAvatarClick(
    private val fragment: MineCardFragment
) : (AppCompatImageView) -> Unit {
    override fun invoke(it: AppCompatImageView) {
        // requireContext throws if the fragment is no longer attached.
        fragment.activityLauncher.launch(Intent(fragment.requireContext(), SettingUpActivity::class.java))
    }
}
