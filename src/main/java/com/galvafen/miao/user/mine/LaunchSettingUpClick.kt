/*
 * Opens SettingUpActivity through the fragment's activityLauncher when any view is clicked, the
 * same action the avatar click performs for its image view.
 */
package com.galvafen.miao.user.mine

import android.content.Intent
import android.view.View
import com.galvafen.miao.account.SettingUpActivity

internal class LaunchSettingUpClick(private val fragment: MineCardFragment) : (View) -> Unit {
    override fun invoke(vIew: View) {
        fragment.activityLauncher.launch(
            Intent(fragment.requireContext(), SettingUpActivity::class.java))
    }
}
