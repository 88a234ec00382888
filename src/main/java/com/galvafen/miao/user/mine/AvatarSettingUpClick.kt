/*
 * Click handler for the avatar image that opens SettingUpActivity through the fragment's
 * activityLauncher, instead of calling startActivity directly.
 */
package com.galvafen.miao.user.mine

import android.content.Intent
import com.google.android.material.imageview.ShapeableImageView
import com.galvafen.miao.account.SettingUpActivity

internal class AvatarSettingUpClick(private val fragment: MineCardFragment) : (ShapeableImageView) -> Unit {
    override fun invoke(vIew: ShapeableImageView) {
        fragment.activityLauncher.launch(
            Intent(fragment.requireContext(), SettingUpActivity::class.java))
    }
}
